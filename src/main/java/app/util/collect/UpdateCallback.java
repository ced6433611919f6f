/*
 * Extends UpdateStatus and adds nothing, so it is also an UpdateNode.
 */
package app.util.collect;

public interface UpdateCallback extends UpdateStatus {

}
