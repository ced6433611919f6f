/*
 * Empty root interface that UpdateResult and UpdateStatus both extend.
 */
package app.util.collect;

public interface UpdateNode {

}
