// Stand-in for the TopOn (AnyThink) splash ad listener, an ad service that is not rebuilt.
package com.anythink.splashad.api;

import com.anythink.core.api.AdError;

public interface ATSplashAdListener {
    void onAdLoaded(boolean isTimeout);

    void onAdLoadTimeout();

    void onNoAdError(AdError adError);

    void onAdDismiss();
}
