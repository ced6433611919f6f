/*
 * Call whose response body is a byte array fixed at construction. It wraps the request in a
 * ForwardingRequestData, builds a BufferedHttpCall over the same array, reports itself reusable,
 * and serves getContent from that array.
 */
package app.http.call;

import com.google.android.gms.internal.ads.u3746_2;

import app.client.CallSource;

import app.http.response.HttpResponseData;

import app.http.ResponseUtils;

import app.http.request.HttpRequest;

public final class ByteArrayHttpCall extends DebugLog {
    public final byte[] body;
    public final boolean reusable;

    public ByteArrayHttpCall(CallSource callSource, HttpRequest request, HttpResponseData source, byte[] body) {
        super(callSource);
        this.body = body;

        this.request = new ForwardingRequestData(this, request);
        this.response = new BufferedHttpCall(this, body, source);

        // Runs after request and response are set and reads body.length, so a null body throws
        // here.
        u3746_2.Ҡ(ResponseUtils.responseHeaders(source), body.length, request.getMethod());
        reusable = true;
    }

    @Override
    public boolean isReusable() {
        return this.reusable;
    }

    @Override
    public Object getContent() {
        return io.ktor.utils.io.u42ac_2.Ҡ(this.body);
    }
}
