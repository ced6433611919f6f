/*
 * Request that forwards every getter to a wrapped HttpRequest, so its attributes, method, URL,
 * headers and coroutine context always match the delegate's current values.
 */
package app.http.call;

import app.coroutines.CoroutineContext;

import app.http.ConfigBuilder;
import net.jalvovia.HeaderSet;
import app.http.HttpMethod;

import app.attributes.Attributes;

import app.http.request.HttpRequest;

public final class ForwardingRequest implements HttpRequest {
    public final HttpRequest delegate;

    /**
     * The call argument is not stored. A null requestData only surfaces as a NullPointerException
     * on the first getter.
     */
    public ForwardingRequest(ReceivedHttpCall call, HttpRequest requestData) {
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
