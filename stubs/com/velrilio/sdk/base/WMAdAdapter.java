// Stand-in for the ad mediation SDK's base of a network adapter: what the SDK calls on it.
package com.velrilio.sdk.base;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;
import java.util.Map;

public abstract class WMAdAdapter {
    public abstract void initWithAdConnector(WMAdBaseConnector adConnector);

    public abstract void initializeSdk(Context context, ADStrategy adStrategy);

    public abstract boolean isInit();

    public abstract Map<String, String> loadBidding(Activity activity, WindMillAdRequest request, ADStrategy adStrategy);

    public abstract void loadAd(Activity activity, ViewGroup container, WindMillAdRequest param, ADStrategy adStrategy);

    public abstract boolean isReady(ADStrategy adStrategy);

    public abstract void presentVideoAd(Activity activity, ViewGroup container, ADStrategy adStrategy);

    public abstract void destroy();

    public abstract int getAdapterVersion();

    public abstract long getAdapterReadyTime();

    public abstract String getChannelSdkVersion();

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    /**
     * Native adapters hand out what they loaded; others have none.
     */
    public List<WMNativeAdData> getNativeAdDataList() {
        return null;
    }
}
