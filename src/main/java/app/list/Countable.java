/*
 * Reports how many items an object holds through getCount.
 */
package app.list;

public interface Countable {

    int getCount();

}
