package util.strings

import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException

/**
 * The TV's HTTP server: a thin layer over NanoHTTPD that hands each request, with its whole body,
 * to [handle] and writes back the [TvResponse] it returns.
 */
abstract class TvRequestHandler(port: Int) : NanoHTTPD(port) {

    abstract fun handle(request: TvRequest): TvResponse

    override fun serve(session: IHTTPSession): Response {
        val response = try {
            val length = session.headers["content-length"]?.toIntOrNull() ?: 0
            val body = readBody(DataInputStream(session.inputStream), length)
            handle(TvRequest(session.method.name, session.uri, body))
        } catch (e: Exception) {
            errorResponse(TvResponse.ResponseStatus.INTERNAL_ERROR, e.message)
        }
        return newFixedLengthResponse(response.status.status, MIME_PLAINTEXT, response.body)
    }

    private fun readBody(input: DataInputStream, length: Int): ByteArray {
        val out = ByteArrayOutputStream(minOf(length, DEFAULT_BUFFER_SIZE))
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        var remaining = length
        while (remaining > 0) {
            val count = input.read(buffer, 0, minOf(remaining, buffer.size))
            if (count < 0) throw EOFException()
            out.write(buffer, 0, count)
            remaining -= count
        }
        return out.toByteArray()
    }

    class TvRequest(val method: String, val uri: String, val body: ByteArray)

    class TvResponse(val status: ResponseStatus, val body: String) {
        enum class ResponseStatus(val status: Response.Status) {
            OK(Response.Status.OK),
            BAD_REQUEST(Response.Status.BAD_REQUEST),
            NOT_FOUND(Response.Status.NOT_FOUND),
            INTERNAL_ERROR(Response.Status.INTERNAL_ERROR)
        }
    }

    companion object {
        @JvmStatic
        fun errorResponse(status: TvResponse.ResponseStatus, message: String?): TvResponse =
            TvResponse(status, message ?: status.status.description)
    }
}
