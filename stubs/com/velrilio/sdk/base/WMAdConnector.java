// Stand-in for the ad mediation SDK's callbacks for full-screen ads.
package com.velrilio.sdk.base;

import com.velrilio.sdk.models.ADStrategy;

public interface WMAdConnector extends WMAdBaseConnector {
    void adapterDidLoadAdSuccessAd(WMAdAdapter adapter, ADStrategy strategy);

    void adapterDidStartPlayingAd(WMAdAdapter adapter, ADStrategy strategy);

    void adapterDidPlayEndAd(WMAdAdapter adapter, ADStrategy strategy);

    void adapterDidAdClick(WMAdAdapter adapter, ADStrategy strategy);

    void adapterDidCloseAd(WMAdAdapter adapter, ADStrategy strategy);

    void adapterDidFailToPlayingAd(WMAdAdapter adapter, ADStrategy strategy, WMAdapterError error);
}
