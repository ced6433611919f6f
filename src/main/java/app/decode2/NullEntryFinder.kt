/*
 * Returns the first entry whose value is null. If no value is null it falls back to the first
 * entry, and it returns null when entries is null or empty.
 */
package app.decode2

import app.token.EntryList

object NullEntryFinder {
    fun findFirstNullEntry(entryList: EntryList): EntryList.Entry? {
        var index = -1
        val list = entryList.entries
        if (list != null) {
            for ((i, element) in list.withIndex()) {
                if (element.value == null) {
                    index = i
                    break
                }
            }
        }
        // index stays -1 when nothing matched, so the lookup falls back to position 0, and
        // getOrNull gives null for an empty list.
        return list?.getOrNull(if (index >= 0) index else 0)
    }
}
