/*
 * Request used by ByteArrayHttpCall that forwards attributes, method, URL, headers and coroutine
 * context to the HttpRequest it wraps. It holds no state of its own besides that delegate.
 */
package app.http.call;

import app.coroutines.CoroutineContext;

import app.http.ConfigBuilder;
import net.jalvovia.HeaderSet;
import app.http.HttpMethod;

import app.attributes.Attributes;

import app.http.request.HttpRequest;

public final class ForwardingRequestData implements HttpRequest {
    public final HttpRequest delegate;

    /**
     * Only requestData is kept and the call is ignored. The getters read the delegate live, so
     * later changes to it show through.
     */
    public ForwardingRequestData(ByteArrayHttpCall call, HttpRequest requestData) {
        this.delegate = requestData;
    }

    @Override
    public Attributes getAttributes() {
        return this.delegate.getAttributes();
    }

    @Override
    public HttpMethod getMethod() {
        return this.delegate.getMethod();
    }

    @Override
    public ConfigBuilder getUrl() {
        return this.delegate.getUrl();
    }

    @Override
    public HeaderSet getHeaders() {
        return this.delegate.getHeaders();
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.delegate.getCoroutineContext();
    }
}
