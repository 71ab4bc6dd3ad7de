/*
 * Loads Sigmob native ads for one placement, wraps each one as a WMNativeAdData and reports
 * success or failure to the listener. A successful load replaces the kept list, which the
 * readiness check, the getter and the destroy method then share. A failed load leaves the list as
 * it was. The readiness check and the getter only mean something after a load has called back, and
 * the destroy method empties the list again.
 */
package com.velrilio.sdk.sigmob;

import android.text.TextUtils;

import com.czhj.sdk.logger.SigmobLog;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.base.WMAdAdapter;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sigmob native ad loader: loads the native ads of one placement and reports the result through
 * NativeAdCallbacks.Listener.
 */
public class f {
    /**
     * Receives exactly one onAdLoaded or onAdLoadFailed call for each load whose callback fires.
     */
    private final NativeAdCallbacks.Listener listener;
    /**
     * Starts out empty, so nothing counts as ready before the first successful load.
     */
    private List<WMNativeAdData> nativeAdDataList = new ArrayList<>();

    /**
     * The listener is the adapter itself; it tells the connector, so neither is kept here.
     */
    public f(WMAdAdapter adapter, WMAdNativeConnector connector, NativeAdCallbacks.Listener listener) {
        this.listener = listener;
    }

    // 加载 placementId 的原生广告
    public void a(String placementId, WindMillAdRequest param, final ADStrategy adStrategy) {
        // param must not be null, because getUserId on null throws NullPointerException here
        // before any listener call.
        WindNativeAdRequest nativeAdRequest = new WindNativeAdRequest(placementId, param.getUserId(), param.getOptions());
        // TextUtils.isEmpty treats null and "" alike, so ext options are set only when there is a
        // real load id.
        if (!TextUtils.isEmpty(param.getLoadId())) {
            Map<String, Object> options = new HashMap<>();
            options.put("loadId", param.getLoadId());
            nativeAdRequest.setExtOptions(options);
        }
        WindNativeUnifiedAd nativeUnifiedAd = new WindNativeUnifiedAd(nativeAdRequest);
        // The listener is registered before either loadAd call, so a result reported during the
        // call itself still reaches it.
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdLoad(List<WindNativeAdData> list, String placementId) {
                SigmobLog.i(f.class.getName() + " onAdLoad:" + placementId + ":" + list.size());
                List<WMNativeAdData> adDataList = new ArrayList<>();
                for (WindNativeAdData adData : list) {
                    adDataList.add(new NativeAdData(adData));
                }
                // A new list replaces the field, so the listener and b() get the same list object.
                // An empty ad list makes a(ADStrategy) false.
                nativeAdDataList = adDataList;
                listener.onAdLoaded(adStrategy, adDataList);
            }

            @Override
            public void onAdError(WindAdError error, String placementId) {
                SigmobLog.e(f.class.getName() + " onAdError:" + placementId + ":" + error.toString());
                // Sigmob's code and message are passed on unchanged, and nativeAdDataList keeps
                // whatever an earlier load gave.
                listener.onAdLoadFailed(adStrategy, new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        });
        // 竞价返回时用竞价结果加载
        if (adStrategy.getHb() == 1 && adStrategy.getHbResponse() != null) {
            nativeUnifiedAd.loadAd(adStrategy.getHbResponse().getResponse_str());
        } else {
            nativeUnifiedAd.loadAd();
        }
    }

    public boolean a(ADStrategy adStrategy) {
        // The strategy is not consulted: ready means the last successful load gave at least one
        // ad.
        return !nativeAdDataList.isEmpty();
    }

    public List<WMNativeAdData> b() {
        // This returns the field itself, so callers see the current list, not a copy.
        return nativeAdDataList;
    }

    public void a() {
        // Each wrapper forwards destroy to its Sigmob ad, then the field resets, so a(ADStrategy)
        // is false until the next load.
        for (WMNativeAdData adData : nativeAdDataList) {
            adData.destroy();
        }
        nativeAdDataList = new ArrayList<>();
    }

    /**
     * One Sigmob native ad as the mediation SDK takes it.
     */
    private static class NativeAdData extends WMNativeAdData {
        private final WindNativeAdData adData;

        NativeAdData(WindNativeAdData adData) {
            this.adData = adData;
        }

        @Override
        public void destroy() {
            adData.destroy();
        }
    }
}
