/*
 * Joins Provider and Countable and adds an expanded-state query.
 */
package app.list;

public interface Flagged extends Provider, Countable {

    boolean isExpanded();

}
