/*
 * Caches placed grid items in a circular buffer so a later layout pass can place them again in
 * their old rows. Ҡ and ታ first replay the cache forward (㖭) or backward (Թ) and fall back to the
 * subclass's Ꭾ or သ. ṋ and 㱽 add new items at the tail or head, taking a child and size that a
 * replay left in ぴ and ታ before measuring again. Each item records its row, its size and its gap
 * from the previous item's edge.
 */
package androidx.leanback.widget

import kotlin.math.max

abstract class u198a_2 : u1662_2() {

    class u403_2(
        rowIndex: Int, size: Int
    ) : u1662_2.u403_2(rowIndex) {

        @JvmField
        var Ҡ = size

        @JvmField
        var Э = 0

    }

    @JvmField
    var ታ = 0

    lateinit var ⱼ: u90e.u42ac_2<u403_2>

    /**
     * Child from a replay that measured a changed size; the next ṋ or 㱽 takes it, with ታ as its
     * size, instead of measuring again.
     */
    @JvmField
    var ぴ: Any? = null

    @JvmField
    var 䌓 = 0

    /**
     * Index of the last cached item, e.g. 䌓 = 5 with three items gives 7.
     */
    fun Ѱ(): Int = 䌓 + ⱼ.䊬() - 1

    /**
     * Outside one-column mode nothing happens when Э(toLimit) already holds; the finally block
     * clears bounds[0] and ぴ on every return so no child stays referenced.
     */
    final override fun Ҡ(toLimit: Int, oneColumnMode: Boolean): Boolean {
        val bounds = Ѓ
        if (Ҡ.Э() == 0) return false
        if (!oneColumnMode && Э(toLimit)) return false

        return try {
            if (㖭(
                    toLimit, oneColumnMode
                )
            ) {
                return true
            }
            Ꭾ(
                toLimit, oneColumnMode
            )
        } finally {
            bounds[0] = null
            ぴ = null
        }
    }

    /**
     * Replays cached items backward from 㨆 - 1, or from ࣄ (-1 meaning 0) when 㨆 is negative,
     * re-measuring each and placing it at the previous edge minus its stored gap; true means the
     * limit or, in one-column mode, row 0 was reached.
     */
    fun Թ(
        toLimit: Int, oneColumnMode: Boolean
    ): Boolean {
        val items = ⱼ
        if (items.䊬() == 0) return false

        var edge: Int
        var offset: Int
        var index: Int

        if (㨆 < 0) {
            index = `ࣄ`
            if (index == -1) {
                index = 0
            }
            if (index > Ѱ()) {
                items.Э(items.䊬())
                return false
            }
            if (index < 䌓 - 1) {
                items.Э(items.䊬())
                return false
            }
            if (index < 䌓) return false
            edge = Int.MAX_VALUE
            offset = 0
        } else {
            edge = Ҡ.䊬(㨆)
            offset = 䌓(㨆)!!.Ҡ
            index = 㨆 - 1
        }

        val minIndex = max(Ҡ.outer.㒩, 䌓)

        while (index >= minIndex) {
            val item = 䌓(index)!!
            val row = item.Ѓ
            val bounds = Ѓ
            val size = Ҡ.Ҡ(
                index, /*append =*/ false, bounds,  /*allowCached =*/false
            )
            // A new size ends the replay: the count of items from 䌓 through index goes to items.Э
            // (䌓 = 10, index = 12 gives 3) and the child is stashed for 㱽.
            if (size != item.Э) {
                items.Э(index + 1 - 䌓)
                䌓 = 㨆
                ぴ = bounds[0]
                ታ = size
                return false
            }

            㨆 = index
            if (ᒄ < 0) ᒄ = index
            Ҡ.Ѓ(
                bounds[0], index, size, row, edge - offset
            )
            if (!oneColumnMode && 䊬(toLimit)) {
                return true
            }
            edge = Ҡ.䊬(index)
            offset = item.Ҡ
            if (row == 0 && oneColumnMode) return true
            index--
        }
        return false
    }

    /**
     * The offset from 䌓 selects the slot past the buffer head; with 䌓 = 10 and three items, 11
     * finds the second item and 13 gives null.
     */
    final override fun 䌓(index: Int): u403_2? {
        val items = ⱼ
        val offset = index - 䌓
        if (offset >= 0 && offset < items.䊬()) {
            return items.Ѓ[items.䊬 and (items.Ҡ + offset)] as u403_2
        }
        return null
    }

    final override fun ታ(
        fromLimit: Int, oneColumnMode: Boolean
    ): Boolean {
        val bounds = Ѓ

        if (Ҡ.Э() == 0) return false
        if (!oneColumnMode && 䊬(fromLimit)) {
            return false
        }

        return try {
            if (Թ(
                    fromLimit, oneColumnMode
                )
            ) {
                return true
            }
            သ(
                fromLimit, oneColumnMode
            )
        } finally {
            bounds[0] = null
            ぴ = null
        }
    }

    /**
     * Appends an item for index; it requires that nothing is placed yet or that index follows ᒄ,
     * which must be the last cached index. With ᒄ set, the stored gap is length minus ᒄ's edge,
     * e.g. 120 against 100 gives 20.
     */
    fun ṋ(index: Int, rowIndex: Int, length: Int): Int {
        val items = ⱼ
        if (ᒄ >= 0 && (ᒄ != Ѱ() || ᒄ != index - 1)) throw IllegalStateException()

        var edge: Int
        if (ᒄ < 0) {
            if (items.䊬() > 0 && index == Ѱ() + 1) {
                var firstIndex = Ѱ()
                while (true) {
                    if (firstIndex < 䌓) {
                        firstIndex = Ѱ()
                        break
                    }
                    if (䌓(firstIndex)!!.Ѓ == rowIndex) {
                        break
                    }
                    firstIndex--
                }
                // Rebuilds the gap from the latest same-row item's size plus 䊬, negated when Э is
                // set, less the gaps of every item after it.
                edge = if (!Э) {
                    䌓(firstIndex)!!.Э + 䊬
                } else {
                    -䌓(firstIndex)!!.Э - 䊬
                }
                for (i in firstIndex + 1..Ѱ()) {
                    edge -= 䌓(i)!!.Ҡ
                }
            } else {
                edge = 0
            }
        } else {
            edge = length - Ҡ.䊬(ᒄ)
        }

        val item = u403_2(rowIndex, edge)
        val tail = items.Э
        items.Ѓ[tail] = item
        items.Э = items.䊬 and (tail + 1)
        if (items.Э == items.Ҡ) {
            items.Ѓ()
        }

        var child = ぴ
        if (child != null) {
            item.Э = ታ
            ぴ = null
        } else {
            val bounds = Ѓ
            item.Э = Ҡ.Ҡ(index, /*append =*/ true, bounds, false)
            child = bounds[0]
        }

        if (items.䊬() == 1) {
            ᒄ = index
            㨆 = index
            䌓 = index
        } else {
            if (ᒄ < 0) {
                ᒄ = index
                㨆 = index
            } else {
                ᒄ++
            }
        }
        Ҡ.Ѓ(child, index, item.Э, rowIndex, length)

        return item.Э
    }

    /**
     * Groups indices fromIndex..toIndex by row into 㒩 as start/end pairs after emptying each list:
     * 3, 4, 5 in one row give [3,3], then [3,4], then [3,5].
     */
    final override fun ⱼ(fromIndex: Int, toIndex: Int): Array<u90e.u1662_2> {
        for (i in 0 until ᙢ) {
            val length = 㒩[i]
            length.Э = length.Ҡ
        }

        if (fromIndex >= 0) {
            for (i in fromIndex..toIndex) {
                val length = 㒩[䌓(i)!!.Ѓ]
                if (length.Э() > 0) {
                    val head = length.Ҡ
                    val tail = length.Э
                    if (head == tail) {
                        throw ArrayIndexOutOfBoundsException()
                    }
                    val mask = length.䊬
                    // positions are kept as start/end pairs; a contiguous index replaces the last end
                    if (length.Ѓ[(tail - 1) and mask] == i - 1) {
                        length.Э = (tail - 1) and mask
                        length.Ѓ(i)
                        continue
                    }
                }
                length.Ѓ(i)
                length.Ѓ(i)
            }
        }
        return 㒩
    }

    /**
     * Trims by the count from toIndex to the last index (Ѱ() = 20, toIndex = 18 gives 3) and sets
     * 䌓 to -1 once the cache is empty.
     */
    final override fun ぴ(toIndex: Int) {
        super.ぴ(toIndex)
        val items = ⱼ
        items.Ҡ(Ѱ() - toIndex + 1)
        if (items.䊬() == 0) {
            䌓 = -1
        }
    }

    /**
     * Forward counterpart of Թ: replays from ᒄ + 1, or from ࣄ, adding each stored gap to the
     * running start; Int.MAX_VALUE means no edge is known until the first placed item's edge is
     * read back.
     */
    fun 㖭(toLimit: Int, oneColumnMode: Boolean): Boolean {
        val items = ⱼ
        if (items.䊬() == 0) return false

        val count = Ҡ.Э()
        var index: Int
        var currentStart: Int

        if (ᒄ >= 0) {
            index = ᒄ + 1
            currentStart = Ҡ.䊬(ᒄ)
        } else {
            index = `ࣄ`
            if (index == -1) {
                index = 0
            }
            if (index > Ѱ() + 1 || index < 䌓) {
                items.Э(items.䊬())
                return false
            }
            if (index > Ѱ()) return false
            currentStart = Int.MAX_VALUE
        }

        var lastIdx = Ѱ()

        while (index < count && index <= lastIdx) {
            val item = 䌓(index)!!
            if (currentStart != Int.MAX_VALUE) {
                currentStart += item.Ҡ
            }
            val row = item.Ѓ
            val bounds = Ѓ
            val size = Ҡ.Ҡ(
                index,  /*append = */true, bounds,  /*allowCached =*/false
            )
            // On a size change the later items are dropped, e.g. lastIdx 9 and index 6 pass 3, so
            // the loop ends after this item.
            if (size != item.Э) {
                item.Э = size
                items.Ҡ(lastIdx - index)
                lastIdx = index
            }

            ᒄ = index
            if (㨆 < 0) 㨆 = index
            Ҡ.Ѓ(
                bounds[0], index, size, row, currentStart
            )
            if (!oneColumnMode && Э(toLimit)) {
                return true
            }
            if (currentStart == Int.MAX_VALUE) {
                currentStart = Ҡ.䊬(index)
            }
            if (row == ᙢ - 1 && oneColumnMode) {
                // finished one column if in one column mode.
                return true
            }
            index++
        }

        return false
    }

    /**
     * Prepends an item for index just before 䌓. Its edge is length minus its size (plus when Э is
     * set) and the old first item's gap becomes its old edge minus that: length 100, size 30 gives
     * 70, and an old edge of 100 stores 30.
     */
    fun 㱽(index: Int, rowIndex: Int, length: Int): Int {
        if (㨆 >= 0 && (㨆 != 䌓 || 㨆 != index + 1)) throw IllegalStateException()

        val edge = if (䌓 >= 0) 䌓(䌓) else null
        val oldEdge = Ҡ.䊬(䌓)
        val item = u403_2(rowIndex, 0)
        val items = ⱼ
        // The head steps back one slot; meeting the tail means the buffer is full, so items.Ѓ()
        // runs before the next write.
        val head = (items.Ҡ - 1) and items.䊬
        items.Ҡ = head
        items.Ѓ[head] = item
        if (head == items.Э) {
            items.Ѓ()
        }

        var child = ぴ
        if (child != null) {
            item.Э = ታ
            ぴ = null
        } else {
            val bounds = Ѓ
            item.Э = Ҡ.Ҡ(
                index, false, bounds, false
            )
            child = bounds[0]
        }
        㨆 = index
        䌓 = index
        if (ᒄ < 0) ᒄ = index

        val edge1 = if (!Э) length - item.Э else length + item.Э
        if (edge != null) edge.Ҡ = oldEdge - edge1

        Ҡ.Ѓ(
            child, index, item.Э, rowIndex, edge1
        )
        return item.Э
    }

    /**
     * Fallbacks run when the cache replay does not finish the pass.
     */
    abstract fun သ(toLimit: Int, oneColumnMode: Boolean): Boolean

    abstract fun Ꭾ(toLimit: Int, oneColumnMode: Boolean): Boolean
}
