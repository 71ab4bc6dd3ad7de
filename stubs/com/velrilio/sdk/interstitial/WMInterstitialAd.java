// Stand-in for the ad mediation SDK's interstitial: a load succeeds once WindMillAd has been
// started, and a show of a loaded ad plays it through and closes it.
package com.velrilio.sdk.interstitial;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        if (TextUtils.isEmpty(WindMillAd.sharedAds().getAppId())) {
            listener.onInterstitialAdLoadError(WindMillError.ERROR_AD_REQUEST, placementId);
            return;
        }
        ready = true;
        listener.onInterstitialAdLoadSuccess(placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_PLAY, request.getPlacementId());
            return;
        }
        ready = false;
        Log.i("WMInterstitialAd", "show " + request.getPlacementId() + " " + options);
        AdInfo adInfo = new AdInfo();
        // This stub fires start, end and close inside show; a real ad closes only when the user
        // dismisses it.
        listener.onInterstitialAdPlayStart(adInfo);
        listener.onInterstitialAdPlayEnd(adInfo);
        listener.onInterstitialAdClosed(adInfo);
    }
}
