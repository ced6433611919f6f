/*
 * Adds nothing to UpdateNode; UpdateCallback extends it.
 */
package app.util.collect;

public interface UpdateStatus extends UpdateNode {

}
