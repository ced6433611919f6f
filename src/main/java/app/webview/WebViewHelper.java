/*
 * Reads the loaded WebView package through reflection, and wraps the provider interface a shared
 * factory creates for a WebView in a u144e object.
 */
package app.webview;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.u144e;

import java.lang.reflect.InvocationTargetException;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import app.webkit.WebViewGlue;

public final class WebViewHelper {
    public static final int ZERO;

    static {
        ZERO = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    @SuppressLint("PrivateApi")
    public static PackageInfo getWebViewPackageInfo() throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        // WebViewFactory is looked up by name, so a missing class or method surfaces as the
        // declared checked exceptions; invoke passes a null receiver, which works only for a
        // static method.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory")
                .getMethod("getLoadedPackageInfo")
                .invoke(null);
    }
    public static u144e wrapWebView(WebView webView) {
        WebViewProviderBoundaryInterface iface = WebViewGlue.FactoryHolder.FACTORY.createWebView(webView);
        u144e wrapper = new u144e();
        wrapper.ಲ = iface;
        return wrapper;
    }
}
