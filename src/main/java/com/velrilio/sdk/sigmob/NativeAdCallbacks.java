/*
 * Declares the listener that native ad loads report back to. Success passes the strategy and the
 * list of native ad data; failure passes the strategy and an adapter error.
 */
package com.velrilio.sdk.sigmob;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

public abstract class NativeAdCallbacks {
    public interface Listener {
        /**
         * 加载成功
         * @param list
         */
        void onAdLoaded(ADStrategy strategy, List<WMNativeAdData> list);

        /**
         * 加载失败
         * @param error
         */
        void onAdLoadFailed(ADStrategy strategy, WMAdapterError error);
    }
}
