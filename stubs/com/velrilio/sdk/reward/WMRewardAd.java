// Stand-in for the ad mediation SDK's reward video: a load succeeds once WindMillAd has been
// started, and a show of a loaded video plays it to its end, grants the reward and closes it.
package com.velrilio.sdk.reward;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        String placementId = request.getPlacementId();
        if (TextUtils.isEmpty(WindMillAd.sharedAds().getAppId())) {
            listener.onVideoAdLoadError(WindMillError.ERROR_AD_REQUEST, placementId);
            return;
        }
        ready = true;
        listener.onVideoAdLoadSuccess(placementId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, Map<String, String> options) {
        if (!ready) {
            listener.onVideoAdPlayError(WindMillError.ERROR_AD_PLAY, request.getPlacementId());
            return;
        }
        ready = false;
        Log.i("WMRewardAd", "show " + request.getPlacementId() + " " + options);
        AdInfo adInfo = new AdInfo();
        // This stub plays, rewards and closes inside show; a real video closes only when the user
        // dismisses it.
        listener.onVideoAdPlayStart(adInfo);
        listener.onVideoAdPlayEnd(adInfo);
        listener.onVideoRewarded(adInfo, new WMRewardInfo(true));
        listener.onVideoAdClosed(adInfo);
    }
}
