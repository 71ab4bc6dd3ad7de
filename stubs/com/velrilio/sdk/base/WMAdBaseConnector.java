// Stand-in for the ad mediation SDK's callbacks that every network adapter reports to.
package com.velrilio.sdk.base;

import com.velrilio.sdk.models.ADStrategy;

public interface WMAdBaseConnector {
    void adapterDidFailToLoadAd(WMAdAdapter adapter, ADStrategy strategy, WMAdapterError error);
}
