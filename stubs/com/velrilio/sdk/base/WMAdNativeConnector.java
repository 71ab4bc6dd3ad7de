// Stand-in for the ad mediation SDK's callbacks for native ads.
package com.velrilio.sdk.base;

import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

public interface WMAdNativeConnector extends WMAdBaseConnector {
    void adapterDidLoadNativeAdSuccessAd(WMAdAdapter adapter, ADStrategy strategy, List<WMNativeAdData> list);
}
