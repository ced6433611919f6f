/*
 * Joins Provider and Countable without adding any method.
 */
package app.list;

public interface Item extends Provider, Countable {

}
