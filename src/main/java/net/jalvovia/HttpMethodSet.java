package net.jalvovia;

import com.google.android.gms.internal.ads.u385e;

import java.util.Set;

public final class HttpMethodSet {
	/**
	 * Built once at class load; TRACE is created by name, unlike the other three.
	 */
	public static final Set<HttpMethod> SAFE_METHODS = u385e.ࣄ(new HttpMethod[]{HttpMethod.GET, HttpMethod.HEAD, HttpMethod.OPTIONS, new HttpMethod("TRACE")});
}
