/*
 * Loads TopOn splash and interstitial ads and shows each one as soon as it loads, then relays the
 * outcome to a caller-supplied listener. Each call creates a new ad object and stores it in a
 * field. The anonymous listener callbacks read that field when they fire, because it is assigned
 * only after the listener has been built. Splash ads are shown inside a caller-given container;
 * interstitials are shown over the activity.
 */
package com.braletro.stbkread.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * TopOn 开屏和插屏广告
 */
public class AdToponUtils {
    private final Activity activity;
    private final Context context;
    private final String tag;
    private ATSplashAd splashAd;
    private ATInterstitial interstitialAd;

    public AdToponUtils(Activity activity, Context context, String tag) {
        this.activity = activity;
        this.context = context;
        this.tag = tag;
    }

    /**
     * position and setting are only written to the log; they do not affect loading.
     */
    public void showSplashAd(String codeId, String position, ViewGroup container, String setting, StartListener listener) {
        Log.d(tag, "splash " + codeId + " position " + position + " setting " + setting);
        splashAd = new ATSplashAd(context, codeId, new ATSplashAdListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                // An ad that arrives after the timeout is not shown and is reported through
                // onAdLoadTimeout instead.
                if (isTimeout) {
                    listener.onAdLoadTimeout(splashAd);
                    return;
                }
                // The ad is shown before the listener hears onAdLoaded, so the callback runs with
                // the ad already on screen.
                splashAd.show(activity, container);
                listener.onAdLoaded(splashAd);
            }

            @Override
            public void onAdLoadTimeout() {
                listener.onAdLoadTimeout(splashAd);
            }

            @Override
            public void onNoAdError(AdError adError) {
                // The error description goes only to the log; the listener receives the ad object,
                // not the error.
                Log.d(tag, "splash no ad: " + adError.getDesc());
                listener.onNoAdError(splashAd);
            }

            @Override
            public void onAdDismiss() {
                listener.onAdDismiss(splashAd);
            }
        });
        // Loading starts only after the listener has been passed in the constructor, so no load
        // event can arrive unhandled.
        splashAd.loadAd();
    }

    public void showATInterstitialAd(String codeId, String position, InterstitialListener listener) {
        Log.d(tag, "interstitial " + codeId + " position " + position);
        interstitialAd = new ATInterstitial(context, codeId);
        // The listener is attached before load is called, so the load result is delivered to it.
        interstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                // Shows on the activity given at construction, while the ad itself was created
                // with the context.
                interstitialAd.show(activity);
                listener.onAdLoaded(interstitialAd);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(tag, "interstitial no ad: " + adError.getDesc());
                listener.onNoAdError(interstitialAd);
            }
        });
        interstitialAd.load();
    }

    /**
     * Reports the four splash outcomes: shown, no fill, timeout and dismissal.
     */
    public interface StartListener {
        void onAdLoaded(ATSplashAd atSplashAd);

        void onNoAdError(ATSplashAd atSplashAd);

        void onAdLoadTimeout(ATSplashAd atSplashAd);

        void onAdDismiss(ATSplashAd atSplashAd);
    }

    /**
     * Reports only load-and-show or failure; no dismissal is relayed for interstitials.
     */
    public interface InterstitialListener {
        void onAdLoaded(ATInterstitial atInterstitial);

        void onNoAdError(ATInterstitial atInterstitial);
    }
}
