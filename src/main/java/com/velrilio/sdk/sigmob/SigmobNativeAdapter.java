/*
 * Adapts Sigmob native ads to the WindMill adapter contract, accepting only strategies whose
 * options hold templateType "1". loadAd checks that option, then creates a loader of type f and
 * passes itself both as the adapter and as the NativeAdCallbacks.Listener. Results come back
 * through onAdLoaded or onAdLoadFailed, which update the ready state and forward to the native
 * connector. isReady needs a finished load, a loader, and a true result from loader.a(adStrategy).
 */
package com.velrilio.sdk.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.sigmob.windad.WindAds;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdAdapter;
import com.velrilio.sdk.base.WMAdBaseConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SigmobNativeAdapter extends WMAdAdapter implements NativeAdCallbacks.Listener {
    private WMAdNativeConnector nativeConnector;
    /**
     * Replaced on every accepted loadAd. getNativeAdDataList, isReady and destroy act on the
     * current loader.
     */
    private f loader;
    /**
     * Set only in onAdLoaded and cleared at the start of each loadAd.
     */
    private boolean loaded = false; //防止在 loaded true 前调用 isReady
    /**
     * 0 until onAdLoaded runs, then the System.currentTimeMillis() value of the latest successful
     * load.
     */
    private long loadTime = 0;
    private String tokenKey = "sdkToken";
    private String versionKey = "sdkVersion";

    @Override
    public void initWithAdConnector(WMAdBaseConnector adConnector) {
        // The cast throws ClassCastException when the connector is not a WMAdNativeConnector.
        this.nativeConnector = (WMAdNativeConnector) adConnector;
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        try {
            // The short-circuit order keeps loader.a from being called before a load has finished
            // or when no loader exists. Any Throwable it raises counts as not ready.
            return loaded && loader != null && loader.a(adStrategy);
        } catch (Throwable t) {
            return false;
        }
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * WM SDK 调用该方法，完成SDK初始化
     *
     * @param context 上下文
     */
    @Override
    public void initializeSdk(Context context, ADStrategy adStrategy) {
        try {
            // Unlike the interstitial adapter, this one does not store the strategy. onAdLoaded
            // and onAdLoadFailed receive it as an argument.
            SdkInitializer.getInstance().initialize(context, adStrategy);
        } catch (Throwable t) {
            SigmobLog.i(getClass().getName() + "initializeSdk fail");
        }
    }

    @Override
    public Map<String, String> loadBidding(Activity activity, WindMillAdRequest request, ADStrategy adStrategy) {
        Map<String, String> adapterInfo;
        try {
            // Any current loader goes through destroy before the token is fetched. The result
            // follows the interstitial adapter: a map with sdkToken and sdkVersion, or null on an
            // empty token or exception.
            destroy();
            // 通过wind sdk获取token
            String bidRequestToken = WindAds.sharedAds().getSDKToken();
            SigmobLog.i(getClass().getSimpleName() + "loadBidding bidRequestToken:" + bidRequestToken);
            if (!TextUtils.isEmpty(bidRequestToken)) {
                adapterInfo = new HashMap<>();
                adapterInfo.put(tokenKey, bidRequestToken);
                adapterInfo.put(versionKey, WindAds.getVersion());
                return adapterInfo;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void presentVideoAd(Activity activity, ViewGroup container, ADStrategy adStrategy) {
    }


    @Override
    public void loadAd(Activity activity, ViewGroup container, WindMillAdRequest param, ADStrategy adStrategy) {
        try {
            // Both values are reset before validation, so a rejected or failing request leaves the
            // adapter not ready.
            loadTime = 0;
            loaded = false;
            //在 adapter loadAd 里同步 SDK 的个性化推荐配置
            SdkInitializer.getInstance().syncPersonalizedAds();
            String placementId = adStrategy.getPlacement_id();

            // A null options map, or a templateType that is not a CharSequence, throws inside this
            // try and ends as a load failure in the catch.
            Map<String, ?> options = adStrategy.getOptions();
            Object templateType = options.get("templateType");

            SigmobLog.i(getClass().getSimpleName() +" loadAd "+  placementId + " express:" + templateType  );
            // Handles a missing or empty templateType. Example: when the options lack the key, get
            // returns null, TextUtils.isEmpty(null) is true, and the connector receives "can not
            // get sig adType".
            if(TextUtils.isEmpty((CharSequence) templateType)){
                //没找到对应的 adType
                if(nativeConnector != null) {
                    WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), "can not get sig adType");
                    nativeConnector.adapterDidFailToLoadAd(this, adStrategy, error);
                }
                return;
            }

            // 只支持 templateType 为 "1"
            if(!templateType.equals("1")) {
                // Any value other than the exact String "1", for example "0" or "2", fails here
                // with an ERROR_AD_REQUEST error.
                if(nativeConnector != null) {
                    WMAdapterError error = new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), "not support sig adType 0");
                    nativeConnector.adapterDidFailToLoadAd(this, adStrategy, error);
                }
                return;
            }
            // Passing this twice, as adapter and as listener, routes load results back through
            // onAdLoaded and onAdLoadFailed.
            loader = new f(this, nativeConnector, this);
            loader.a(placementId, param, adStrategy);
        } catch (Throwable e) {
            SigmobLog.i(getClass().getSimpleName() +" catch throwable "+  e  );
            if (nativeConnector != null) {
                nativeConnector.adapterDidFailToLoadAd(SigmobNativeAdapter.this, adStrategy, new WMAdapterError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage()));
            }
        }
    }


    @Override
    public void onAdLoaded(ADStrategy strategy, List<WMNativeAdData> adDataArrayList) {
        // Marks the adapter ready before notifying the connector, so isReady called from inside
        // the success callback already sees true.
        loaded = true;
        loadTime = System.currentTimeMillis();
        if(nativeConnector != null) {
            nativeConnector.adapterDidLoadNativeAdSuccessAd(this, strategy, adDataArrayList);
        }
    }

    @Override
    public List<WMNativeAdData> getNativeAdDataList() {
        // Returns null until a loader exists.
        return loader != null? loader.b(): null;
    }

    @Override
    public String getChannelSdkVersion() {
        return SdkInitializer.getInstance().getSdkVersion();
    }

    @Override
    public void onAdLoadFailed(ADStrategy strategy, WMAdapterError error) {
        // Leaves loaded and loadTime alone; loadAd already reset both when this load began.
        if(nativeConnector != null) {
            nativeConnector.adapterDidFailToLoadAd(this, strategy, error);
        }
    }

    @Override
    public void destroy() {
        if(loader != null){
            // The cleanup call goes to the loader. loaded, loadTime and the loader field keep
            // their values until the next loadAd.
            loader.a();
        }
    }

    @Override
    public boolean isInit() {
        return SdkInitializer.getInstance().isSdkInitialized();
    }

    @Override
    public int getAdapterVersion() {
        return SdkInitializer.getInstance().getAdapterVersion();
    }

    @Override
    public long getAdapterReadyTime() {
        return loadTime;
    }
}
