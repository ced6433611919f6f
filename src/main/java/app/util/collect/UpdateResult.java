/*
 * Adds nothing to UpdateNode; it marks a branch beside UpdateStatus.
 */
package app.util.collect;

public interface UpdateResult extends UpdateNode {

}
