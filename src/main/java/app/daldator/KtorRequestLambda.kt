package app.daldator

import com.talrobex.daldator.data.AtvPair
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

/**
 * Posts the key derived from [title] to the path [url] of the paired device
 */
private suspend fun doKtorRequest(model: AtvPair, url: String, title: String): String {
    // The address takes the form <scheme and address>:<port>/<url>, so a url starting with a slash
    // gives a double slash.
    val httpAddr = with(AppUtils) { toScopedAddress(model.ip).withHttpScheme() }
    val portAddr = "${httpAddr}:${model.port()}/$url"

    // Returns the status reason phrase, not the response body.
    return AppUtils.lazyProvider.value
        .request {
            // Specify the path
            this@request.url(portAddr)

            // Set the body to the key
            this@request.setBody(with(AppUtils) { title.deriveKeyBytes(model.id) })

            // Request method
            method = HttpMethod.Post

        }.status.description
}

/**
 * One POST of [text] to the path [url] of [pair]; [execute] returns the status reason phrase.
 */
class PairRequest(val pair: AtvPair, val url: String, val text: String) {
    suspend fun execute(): String = doKtorRequest(pair, url, text)
}
