// Stand-in for the ad network SDK's native ad loader: a load gives one ad for the placement once
// WindAds has started, and fails before.
package com.sigmob.windad.natives;

import android.util.Log;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.Collections;
import java.util.List;

public class WindNativeUnifiedAd {
    private final WindNativeAdRequest request;
    private WindNativeAdLoadListener listener;

    public interface WindNativeAdLoadListener {
        void onAdLoad(List<WindNativeAdData> list, String placementId);

        void onAdError(WindAdError error, String placementId);
    }

    public WindNativeUnifiedAd(WindNativeAdRequest request) {
        this.request = request;
    }

    public void setNativeAdLoadListener(WindNativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    /**
     * @param bidResponse the bidding result to load, or null for a load without bidding
     */
    public void loadAd(String bidResponse) {
        String placementId = request.getPlacementId();
        Log.i("WindNativeUnifiedAd", "load " + request + " bid " + bidResponse);
        if (!WindAds.sharedAds().isInit()) {
            listener.onAdError(new WindAdError(600100, "sdk not started"), placementId);
            return;
        }
        listener.onAdLoad(Collections.singletonList(new WindNativeAdData(placementId)), placementId);
    }
}
