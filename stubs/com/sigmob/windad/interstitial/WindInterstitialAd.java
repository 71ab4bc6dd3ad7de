// Stand-in for the ad network SDK's interstitial: a load succeeds once WindAds has started, and a
// show of a loaded ad plays it through and closes it.
package com.sigmob.windad.interstitial;

import android.util.Log;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Map;

public class WindInterstitialAd {
    private final WindInterstitialAdRequest request;
    private WindInterstitialAdListener listener;
    private boolean ready;

    public WindInterstitialAd(WindInterstitialAdRequest request) {
        this.request = request;
    }

    public void setWindInterstitialAdListener(WindInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * @param bidResponse the bidding result to load, or null for a load without bidding
     */
    public void loadAd(String bidResponse) {
        Log.i("WindInterstitialAd", "load " + request + " bid " + bidResponse);
        if (!WindAds.sharedAds().isInit()) {
            listener.onInterstitialAdLoadError(new WindAdError(600100, "sdk not started"), request.getPlacementId());
            return;
        }
        ready = true;
        listener.onInterstitialAdLoadSuccess(request.getPlacementId());
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Map<String, Object> options) {
        String placementId = request.getPlacementId();
        if (!ready) {
            listener.onInterstitialAdPlayError(new WindAdError(600200, "ad not ready"), placementId);
            return;
        }
        ready = false;
        Log.i("WindInterstitialAd", "show " + placementId + " " + options);
        listener.onInterstitialAdPlayStart(placementId);
        listener.onInterstitialAdPlayEnd(placementId);
        listener.onInterstitialAdClosed(placementId);
    }

    public void destroy() {
        ready = false;
    }
}
