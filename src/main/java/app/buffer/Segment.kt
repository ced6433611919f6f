package app.buffer

import androidx.datastore.preferences.protobuf.u1484_2

/**
 * A segment of a buffer.
 *
 * Each segment is a doubly-linked list node referencing the following and preceding segments.
 *
 * The underlying byte array of a segment may be shared with other segments. A shared byte array
 * is not shifted when writing into the segment.
 */
internal class Segment {
    @JvmField val data: ByteArray

    /** The next byte of application data byte to read in this segment.  */
    @JvmField var pos: Int = 0

    /** The first byte of available data ready to be written to.  */
    @JvmField var limit: Int = 0

    /** Tracks sharing of [data] with other segments; null until this segment is first shared.  */
    @JvmField var sharedToken: u1484_2? = null

    /** True if this segment owns the byte array and can safely write it.  */
    @JvmField var owner: Boolean = false

    /** Next segment in the list.  */
    @JvmField var next: Segment? = null

    /** Previous segment in the list.  */
    @JvmField var prev: Segment? = null

    /**
     * A fresh segment owns a new SIZE-byte array and starts empty, with pos and limit at 0.
     */
    constructor() {
        this.data = ByteArray(SIZE)
        this.owner = true
        this.sharedToken = null
    }

    /**
     * A segment over an existing array never owns it, so writeTo rejects it as a sink.
     */
    constructor(data: ByteArray, pos: Int, limit: Int, sharedToken : u1484_2?) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.owner = false
        this.sharedToken = sharedToken
    }

    /**
     * Removes this segment from its list and returns the segment that followed it.
     */
    fun pop(): Segment? {
        // The neighbours are joined before this segment's links are cleared; the returned segment
        // is null at the end of the list.
        val result = next
        prev?.next = next
        next?.prev = prev
        next = null
        prev = null
        return result
    }

    /**
     * Inserts `segment` after this segment in the list.
     */
    fun push(segment: Segment) {
        segment.prev = this
        segment.next = next
        next?.prev = segment
        next = segment
    }

    /**
     * Returns a new segment that shares this segment's byte array and readable range.
     */
    fun sharedCopy(): Segment {
        // The token is created once, then shared by this segment and every copy made from it.
        val token  = sharedToken ?: SharedCopyTracker().also {
            sharedToken = it
        }

        val segment = Segment(
            data= data,
            pos = pos,
            limit = limit,
            sharedToken = token
        )
        token.Ѓ()
        return segment
    }

    /**
     * Moves `byteCount` bytes from this segment to `sink`.
     */
    fun writeTo(sink: Segment, byteCount: Int) {
        check(sink.owner) { "only owner can write" }

        // Example: pos 3000, limit 8000, byteCount 500 gives 8500 > SIZE, so the 5000 readable
        // bytes move to index 0 and the write starts at 5000.
        if (sink.limit + byteCount > SIZE) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            val token = sink.sharedToken
            if (token != null && token.ᙢ()) {
                throw IllegalArgumentException()
            }
            // Readable bytes plus the new bytes must fit in SIZE after compaction.
            if (sink.limit + byteCount - sink.pos > SIZE) {
                throw IllegalArgumentException()
            }

            sink.data.copyInto(sink.data, 0, sink.pos, sink.limit)
            sink.limit -= sink.pos
            sink.pos = 0
        }

        // Bytes are read from pos to pos + byteCount, so byteCount must not exceed size().
        data.copyInto(sink.data, sink.limit, pos, pos + byteCount)

        sink.limit += byteCount
        pos += byteCount
    }

    fun size(): Int = limit - pos

    /**
     * i is relative to pos and valid from 0 until size().
     */
    fun getByte(i : Int) : Byte = data[pos+i]

    /**
     * Space before pos is not counted.
     */
    fun writableBytes(): Int = data.size - limit

    companion object {
        /**
         * The size of all segments in bytes.
         */
        const val SIZE: Int = 8192
    }
}
