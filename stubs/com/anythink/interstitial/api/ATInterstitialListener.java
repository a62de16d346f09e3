// Stand-in for the TopOn (AnyThink) interstitial ad listener, an ad service that is not rebuilt.
package com.anythink.interstitial.api;

import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdLoaded();

    void onInterstitialAdLoadFail(AdError adError);
}
