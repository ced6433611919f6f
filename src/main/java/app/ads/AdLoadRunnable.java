/*
 * Packs a context, a key, a request and a callback into a Runnable, so a load can be started on
 * whatever thread runs it. run builds a u1545 from the context and key, then calls it with the
 * request's adUnitId and the callback. An IllegalStateException from either step is passed,
 * labelled "RewardedAd.load", to u3a4f.Э(context).Ѓ instead of leaving run.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.u1545;
import com.google.android.gms.internal.ads.u1f22;
import com.google.android.gms.internal.ads.u3a4f;

import request.DebugLog;

public final class AdLoadRunnable implements Runnable {
    public final Context context;
    public final String key;
    public final DebugLog request;
    public final u1f22 callback;

    public AdLoadRunnable(Context context, String key, DebugLog request, u1f22 callback) {
        this.context = context;
        this.key = key;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AdLoadRunnable adLoadRunnable = this;
        Context context = adLoadRunnable.context;
        u1545 rewardedAdLoader;
        String str = adLoadRunnable.key;
        DebugLog adRequest = adLoadRunnable.request;
        u1f22 rewardedAdLoadCallback = adLoadRunnable.callback;
        // Only IllegalStateException is caught, so any other runtime exception from the
        // constructor or the call still ends run.
        try {
            rewardedAdLoader = new u1545(context, str);
            rewardedAdLoader.䊬(adRequest.adUnitId, rewardedAdLoadCallback);
        } catch (IllegalStateException e) {
            u3a4f.Э(context).Ѓ("RewardedAd.load", e);
        }
    }
}
