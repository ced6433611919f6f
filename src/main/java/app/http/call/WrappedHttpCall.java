/*
 * Response that swaps in its own headers and passes its body through a transformer. Status,
 * version and both timestamps are read live from the delegate on each call. The coroutine context
 * is captured once at construction, and the headers come from the constructor.
 */
package app.http.call;

import app.coroutines.CoroutineContext;
import app.date.GMTDate;

import app.http.ContextualStore;
import net.jalvovia.HeaderSet;
import app.http.HttpVersion;

import app.http.transform.ResponseTransformer;

import app.http.response.HttpResponseData;

import io.ktor.utils.io.ByteReadChannel;

public final class WrappedHttpCall extends HttpResponseData {
    public final ReceivedHttpCall client;
    public final HttpResponseData delegate;
    public final ResponseTransformer transformer;
    public final HeaderSet requestData;
    public final CoroutineContext attributes;

    public WrappedHttpCall(ReceivedHttpCall client,
                    HttpResponseData body,
                    ResponseTransformer contentDecoder,
                    HeaderSet requestData) {
        this.client = client;
        this.delegate = body;
        this.transformer = contentDecoder;
        this.requestData = requestData;
        // This is read only once, so if the delegate's context changes later, getCoroutineContext
        // does not follow it.
        this.attributes = body.getCoroutineContext();
    }

    @Override
    public HeaderSet getHeaders() {
        return this.requestData;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.attributes;
    }

    @Override
    public DebugLog getCall() {
        return this.client;
    }

    @Override
    public ContextualStore getStatus() {
        return this.delegate.getStatus();
    }

    @Override
    public HttpVersion getVersion() {
        return this.delegate.getVersion();
    }

    @Override
    public GMTDate getRequestTime() {
        return this.delegate.getRequestTime();
    }

    @Override
    public GMTDate getResponseTime() {
        return this.delegate.getResponseTime();
    }

    @Override
    public ByteReadChannel getContent() {
        // Runs transform on the delegate on every call and casts the result. A result that is not
        // a ByteReadChannel throws ClassCastException.
        return (ByteReadChannel) transformer.transform(this.delegate);
    }
}
