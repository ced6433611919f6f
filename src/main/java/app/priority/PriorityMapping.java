/*
 * A two-way lookup between Priority constants and ints, filled once when the class loads. A
 * HashMap answers toValue and a SparseArray answers fromValue. Both are built from the same three
 * pairs, DEFAULT=0, VERY_LOW=1 and HIGHEST=2, so the two lookups mirror each other. Either lookup
 * throws instead of returning a default when no pair matches.
 */
package app.priority;

import android.util.SparseArray;

import androidx.appcompat.widget.u3759_2;

import java.util.HashMap;

import model.Priority;

public final class PriorityMapping {
    public static final HashMap<Priority, Integer> valueByPriority = new HashMap<>();
    public static final SparseArray<Priority> priorityByValue = new SparseArray<>();

    static {
        valueByPriority.put(Priority.DEFAULT, 0);
        valueByPriority.put(Priority.VERY_LOW, 1);
        valueByPriority.put(Priority.HIGHEST, 2);

        // Filling the reverse array from the forward map keeps the two directions equal. The ints
        // are distinct, so no entry overwrites another.
        for (Priority priority : valueByPriority.keySet())
            priorityByValue.append(valueByPriority.get(priority), priority);
    }

    public static int toValue(Priority priority) {
        Integer value = valueByPriority.get(priority);

        if (value != null)
            return value;

        // Reached for null or for any Priority constant not put in the static block.
        throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }

    public static Priority fromValue(int value) {
        Priority priority = priorityByValue.get(value);

        if (priority != null)
            return priority;

        // Any int other than 0, 1 or 2 ends here, for example -1 or 3.
        throw new IllegalArgumentException(u3759_2.Ѓ(value, "Unknown Priority for value "));
    }
}
