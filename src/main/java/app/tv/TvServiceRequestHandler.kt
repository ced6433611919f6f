package app.tv

import com.talrobex.daldator.service.tv.AtvService
import com.talrobex.daldator.service.tv.HandleHttpRequestLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import util.strings.TvRequestHandler

/**
 * Request handler of the AtvService.
 *
 * Each request is handled by running [HandleHttpRequestLambda] to completion
 * and returning its result as the response.
 */
class TvServiceRequestHandler(requestType: Int, val service: AtvService) : TvRequestHandler(requestType) {
    override fun handle(request: TvRequestHandler.TvRequest): TvRequestHandler.TvResponse {
        // The lambda receives the service and the request; whatever it completes with becomes the
        // response.
        val response: Any? = runBlocking(block = HandleHttpRequestLambda(service, request, null) as suspend CoroutineScope.() -> Any?)
        // A null result throws NullPointerException and any other type throws ClassCastException,
        // so handle never returns null.
        return response!! as TvRequestHandler.TvResponse
    }
}
