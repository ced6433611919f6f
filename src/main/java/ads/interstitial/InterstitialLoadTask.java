/*
 * Runnable that does one of two jobs, chosen by kind, which each constructor sets and stores in
 * five shared Object fields. Kind 0 builds a u34b6 from a Context and ad unit id when run, and
 * hands it the DebugLog's request and an AdLoadCallback. Kind 1 opens and prepares the Connection
 * of a ServiceHolder's BackendService, then posts a QueryTask carrying an AtomicReference and two
 * strings.
 */
package ads.interstitial;

import android.content.Context;

import com.google.android.gms.internal.ads.u34b6;
import com.google.android.gms.internal.ads.u3a4f;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendService;
import backend.Connection;
import backend.Options;
import backend.QueryTask;
import backend.ServiceHolder;

import debug.DebugLog;

public final class InterstitialLoadTask implements Runnable {
    /**
     * 0 for the ad-load job, 1 for the backend query; run casts the shared fields back to the
     * types the matching constructor stored, so kind and contents must agree.
     */
    public final int kind;
    public final Object context;
    public final String adUnitId;
    public final Object payload;
    public final Object callback;

    public InterstitialLoadTask(Context context, String adUnitId, DebugLog debugLog, AdLoadCallback adLoadCallback) {
        this.kind = 0;
        this.context = context;
        this.adUnitId = adUnitId;
        this.payload = debugLog;
        this.callback = adLoadCallback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Context context = (Context) this.context;
                String adUnitId = this.adUnitId;
                DebugLog debugLog = (DebugLog) this.payload;
                AdLoadCallback adLoadCallback = (AdLoadCallback) this.callback;
                try {
                    new u34b6(context, adUnitId).㨆(debugLog.request, adLoadCallback);
                    return;
                } catch (IllegalStateException e) {
                    u3a4f.Э(context).Ѓ("InterstitialAd.load", e);
                    return;
                }
            default:
                String str = (String) this.payload;
                Connection hmacKey = ((BackendService) ((ServiceHolder) this.callback).service).getConnection();
                AtomicReference atomicReference = (AtomicReference) this.context;
                // open and prepare come before options(false) and post, so the QueryTask gets
                // options from a connection already opened and prepared.
                hmacKey.open();
                hmacKey.prepare();
                Options options = hmacKey.options(false);
                hmacKey.post(new QueryTask(hmacKey, atomicReference, this.adUnitId, str, options));
                return;
        }
    }

    public InterstitialLoadTask(ServiceHolder serviceHolder, AtomicReference atomicReference, String str, String str2) {
        this.kind = 1;
        this.context = atomicReference;
        this.adUnitId = str;
        this.payload = str2;
        // A null holder fails here at construction with NullPointerException rather than later
        // inside run.
        Objects.requireNonNull(serviceHolder);
        this.callback = serviceHolder;
    }
}
