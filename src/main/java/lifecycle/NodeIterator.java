/*
 * Walks owner.table by index, reading each entry through entryAt as a SettingsItem. remove clears
 * the item's holder, marks its slot in table.values with Markers.DELETED and sets table.garbage.
 * index starts at -1, and canRemove allows at most one remove per next.
 */
package lifecycle;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.util.collect.UpdateNode;
import settings.SettingsItem;
import table.CompactTable;
import table.Markers;

public final class NodeIterator implements Iterator<Object>, UpdateNode {

    public final TableOwner owner;
    public int index;
    public boolean canRemove;

    public NodeIterator(TableOwner owner) {
        this.owner = owner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // The table size is read on every call, so hasNext follows size changes made during
        // iteration.
        return index + 1 < owner.table.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            canRemove = true;
            return (SettingsItem) owner.table.entryAt(++index);
        }
    }

    @Override
    public final void remove() {
        if (!canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        } else {
            CompactTable table = owner.table;
            SettingsItem item = ((SettingsItem) table.entryAt(index));
            item.holder = null;
            // mark the slot as deleted; the table compacts itself later
            Object[] values = table.values;
            // The check stops a slot already holding DELETED from setting garbage again.
            if (values[index] != Markers.DELETED) {
                values[index] = Markers.DELETED;
                table.garbage = true;
            }
            // Moving index back one makes the following next() ask entryAt for the same index
            // again.
            index--;
            canRemove = false;
        }
    }
}
