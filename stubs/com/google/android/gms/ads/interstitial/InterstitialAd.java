// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what AInterstitialAds uses.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback m_callback;

    /** Hands a new ad to onAdLoaded, posted on the main looper as a real load would arrive. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        m_callback = callback;
    }

    /** Shows nothing: reports the ad shown, then dismissed. */
    public void show(Activity activity) {
        if (m_callback != null) {
            m_callback.onAdShowedFullScreenContent();
            m_callback.onAdDismissedFullScreenContent();
        }
    }
}
