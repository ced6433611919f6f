/*
 * Reports whether an object is currently selected.
 */
package app.list;

public interface Selectable {

    boolean isSelected();

}
