/*
 * Wraps another outgoing HTTP body so its bytes are read through a progress-observing channel.
 * Content type, length and headers come straight from the delegate on each read. readFrom first
 * turns the delegate into a ByteReadChannel, then wraps it with observable, passing the call
 * context, the delegate's length and the listener, which may be null.
 */
package app.content

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.writer
import kotlinx.coroutines.GlobalScope
import progress.observable
import kotlin.coroutines.CoroutineContext

class ObservableContent(
    val delegate: OutgoingContent,
    val callContext: CoroutineContext,
    val listener: ContentProgressListener?
) : OutgoingContent.ReadChannelContent() {
    override val contentType: ContentType?
        get() = delegate.contentType

    override val contentLength: Long?
        get() = delegate.contentLength

    override val headers: Headers
        get() = delegate.headers

    override fun readFrom(): ByteReadChannel {
        val stateContent = toReadChannel(delegate).observable(callContext, delegate.contentLength, listener)
        return stateContent
    }

    /**
     * Byte-array content becomes a channel over its bytes, read-channel content is read directly,
     * and write-channel content is written by a coroutine writer in the call context whose channel
     * is returned.
     */
    fun toReadChannel(content: OutgoingContent?): ByteReadChannel {
        return when (content) {
            // delegates to the null case, which has no branch and throws
            is OutgoingContent.ProtocolUpgrade -> toReadChannel(null)
            is OutgoingContent.ByteArrayContent -> ByteReadChannel(content.bytes())
            is OutgoingContent.NoContent -> ByteReadChannel.Empty
            is OutgoingContent.ReadChannelContent -> content.readFrom()
            is OutgoingContent.WriteChannelContent ->
                GlobalScope.writer(callContext) { content.writeTo(channel) }.channel
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
