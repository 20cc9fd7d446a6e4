/*
 * Loads and shows full-screen interstitial ads through the Google Mobile Ads SDK for one ad unit
 * and activity. m_interstitialAd holds at most one loaded ad: the load callback sets it, and
 * dismissal, a show failure or a load failure clears it. Show displays the held ad if there is
 * one, otherwise starts a new load, so a Show call with no ad loaded shows nothing and a later
 * call can show the reloaded ad.
 */
package com.gardevo.stone.mylibrary;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AInterstitialAds {
    private Context m_context;
    private String m_admob_id;
    private String m_ad_unit_id;
    private int m_current_id;
    private Activity m_activity;
    private InterstitialAd m_interstitialAd = null;
    private AToast m_aToast;


    public AInterstitialAds(Context context, Activity activity, String ad_unit_id)
    {
        m_context = context;
        m_ad_unit_id = ad_unit_id;

        m_aToast = new AToast(m_context);
        m_aToast.m_bDebugMode = false;

        m_activity = activity;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(m_context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The field is always null in a new object, so the constructor always begins a load.
        if (null == m_interstitialAd)
        {
            loadAd();
        }
    }

    public void Show()
    {
        if (m_interstitialAd != null) {
            m_interstitialAd.show(m_activity);
        } else {
            loadAd();
        }

    }

    public void loadAd(){
        AdRequest adRequest = new AdRequest.Builder().build();

        // The callbacks run later, so m_interstitialAd stays null until onAdLoaded fires; when
        // several loads are pending, the last one to succeed is the ad kept.
        InterstitialAd.load(m_context,m_ad_unit_id, adRequest,
                new InterstitialAdLoadCallback() {


                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The m_interstitialAd reference will be null until
                        // an ad is loaded.
                        m_interstitialAd = interstitialAd;
                        Log.d("TAG", "ad loaded.");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Drop the shown ad and preload the next one.
                                m_interstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // No reload is started here, so the next Show call starts one.
                                m_interstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        m_interstitialAd = null;

                    }
                });
    }



}
