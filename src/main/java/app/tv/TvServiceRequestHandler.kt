package app.tv

import com.google.android.gms.internal.measurement.u1fe2_2
import com.talrobex.daldator.service.tv.AtvService
import com.talrobex.daldator.service.tv.HandleHttpRequestLambda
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
        val response: Any? = u1fe2_2.ᙢ(HandleHttpRequestLambda(service, request, null))
        // A null result throws NullPointerException and any other type throws ClassCastException,
        // so handle never returns null.
        return response!! as TvRequestHandler.TvResponse
    }
}
