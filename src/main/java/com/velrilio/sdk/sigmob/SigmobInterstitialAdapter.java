/*
 * Adapts a Sigmob WindInterstitialAd to the WindMill adapter contract. The mediation layer wires
 * in a connector through initWithAdConnector, starts the shared SdkInitializer, may ask
 * loadBidding for a bid token, then calls loadAd and presentVideoAd. The class is also the ad's
 * listener and forwards each load, play, click and close event to the connector along with the
 * last stored strategy. loadTime records when the last load succeeded and is zeroed when a new
 * load starts, when a show attempt completes and when the ad is destroyed.
 */
package com.velrilio.sdk.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.czhj.sdk.logger.SigmobLog;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdAdapter;
import com.velrilio.sdk.base.WMAdBaseConnector;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitialAdapter extends WMAdAdapter implements WindInterstitialAdListener {
    private WindInterstitialAd interstitialAd;
    /**
     * Set by initWithAdConnector. Every callback checks it for null, so events that arrive before
     * wiring are not forwarded.
     */
    private WMAdConnector connector;
    /**
     * Holds the strategy from the latest initializeSdk, loadAd or presentVideoAd call. The
     * listener callbacks report with this value.
     */
    private ADStrategy strategy;
    /**
     * 0 means no successful load since the last reset. Otherwise it holds the
     * System.currentTimeMillis() value taken in onInterstitialAdLoadSuccess, which
     * getAdapterReadyTime returns.
     */
    private long loadTime = 0;
    /**
     * Map keys under which loadBidding returns the token and the WindAds version.
     */
    private String tokenKey = "sdkToken";
    private String versionKey = "sdkVersion";

    @Override
    public void initWithAdConnector(WMAdBaseConnector adConnector) {
        // The cast throws ClassCastException when the connector is not a WMAdConnector.
        this.connector = (WMAdConnector) adConnector;
    }

    @Override
    public boolean isReady(ADStrategy adStrategy) {
        // adStrategy is not consulted; readiness comes only from the current WindInterstitialAd.
        return interstitialAd != null && interstitialAd.isReady();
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
            this.strategy = adStrategy;
            // The initializer is shared with the native adapter. Whichever adapter calls first
            // starts WindAds, and the other adapter's call returns early.
            SdkInitializer.getInstance().initialize(context, adStrategy);
        } catch (Throwable t) {
            SigmobLog.i(getClass().getName() + "initializeSdk fail");
        }
    }

    @Override
    public Map<String, String> loadBidding(Activity activity, WindMillAdRequest request, ADStrategy adStrategy) {
        Map<String, String> adapterInfo;
        try {
            // Drops any ad loaded earlier before fetching a token. After bidding, loadAd must run
            // before presentVideoAd can show anything.
            destroy();
            // 通过wind sdk获取token
            String bidRequestToken = WindAds.sharedAds().getSDKToken();
            SigmobLog.i(getClass().getSimpleName() + "loadBidding bidRequestToken:" + bidRequestToken);
            // An empty or null token yields null instead of a map, and a caught exception is
            // printed and also yields null.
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
    public void loadAd(Activity activity, ViewGroup container, WindMillAdRequest param, final ADStrategy adStrategy) {
        try {
            //重置loadtime
            loadTime = 0;
            //暂存strategy
            this.strategy = adStrategy;
            //在 adapter loadAd 里同步 SDK 的个性化推荐配置
            SdkInitializer.getInstance().syncPersonalizedAds();
            // loadTime is reset and the strategy stored before the request is built. A load that
            // fails below therefore still reports with this strategy and a ready time of 0.
            String placementId = adStrategy.getPlacement_id();
            // The placement id comes from the strategy; the user id and options come from the
            // WindMill request. A null param throws here and is reported as a load failure in the
            // catch.
            final WindInterstitialAdRequest windInterstitialAdRequest = new WindInterstitialAdRequest(placementId, param.getUserId(), param.getOptions());
            // loadId is sent separately as an extension option, and only when it is non-empty.
            if (!TextUtils.isEmpty(param.getLoadId())) {
                Map<String, Object> options = new HashMap<>();
                options.put("loadId", param.getLoadId());
                windInterstitialAdRequest.setExtOptions(options);
            }
            // 创建了一个Interstitial对象
            interstitialAd = new WindInterstitialAd(windInterstitialAdRequest);
            // The adapter listens to its own ad, so WindAds events come back through the callback
            // methods at the end of this class.
            interstitialAd.setWindInterstitialAdListener(this);
            // 竞价返回时用竞价结果加载
            if (adStrategy.getHb() == 1 && adStrategy.getHbResponse() != null) {
                // With hb == 1 and a bid response present, the ad loads from that response string.
                // Otherwise it makes a normal request. Example: hb is 1 but getHbResponse() is
                // null, so the normal loadAd() branch runs.
                interstitialAd.loadAd(adStrategy.getHbResponse().getResponse_str());
            } else {
                interstitialAd.loadAd();
            }
        } catch (Throwable e) {
            // Any Throwable during setup becomes adapterDidFailToLoadAd, with the request error
            // code and the exception's message.
            if (connector != null) {
                connector.adapterDidFailToLoadAd(SigmobInterstitialAdapter.this, adStrategy, buildError(WindMillError.ERROR_AD_REQUEST.getErrorCode(), e.getMessage()));
            }
        }
    }

    @Override
    public void presentVideoAd(Activity activity, ViewGroup container, ADStrategy adStrategy) {
        try {
            this.strategy = adStrategy;
            if (interstitialAd != null && interstitialAd.isReady()) {
                // show receives the strategy's getOption() value.
                interstitialAd.show(adStrategy.getOption());
            } else {
                // A not-ready ad is reported to the connector as a play failure instead of being
                // thrown.
                if (connector != null) {
                    connector.adapterDidFailToPlayingAd(this, adStrategy, buildError(WindMillError.ERROR_AD_PLAY.getErrorCode(), "windInterstitialAd is not ready"));
                }
            }
            // Cleared after every show attempt that does not throw, so getAdapterReadyTime then
            // returns 0.
            loadTime = 0;
        } catch (Throwable e) {
            if (connector != null) {
                connector.adapterDidFailToPlayingAd(this, adStrategy, buildError(WindMillError.ERROR_AD_PLAY.getErrorCode(), e.getMessage()));
            }
        }
    }

    @Override
    public void destroy() {
        // A second call does nothing, because the field is already null.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
            loadTime = 0;
        }
    }

    @Override
    public boolean isInit() {
        // Reports the shared SDK state, nothing specific to this adapter.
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

    @Override
    public String getChannelSdkVersion() {
        return SdkInitializer.getInstance().getSdkVersion();
    }

    /**
     * 构建错误
     */
    private WMAdapterError buildError(int errCode, String message) {
        return new WMAdapterError(errCode, message);
    }

    @Override
    public void onInterstitialAdLoadSuccess(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdLoadSuccess:" + placementId);
        // This timestamp is read later through getAdapterReadyTime.
        loadTime = System.currentTimeMillis();
        if (connector != null) {
            connector.adapterDidLoadAdSuccessAd(SigmobInterstitialAdapter.this, strategy);
        }
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String placementId) {
        // Preload results are only logged. The connector learns about loads only through
        // onInterstitialAdLoadSuccess and onInterstitialAdLoadError.
        SigmobLog.i(getClass().getName() + " onInterstitialAdPreLoadSuccess:" + placementId);
    }

    @Override
    public void onInterstitialAdPreLoadFail(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdPreLoadFail:" + placementId);
    }


    @Override
    public void onInterstitialAdPlayStart(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdPlayStart:" + placementId);
        if (connector != null) {
            connector.adapterDidStartPlayingAd(SigmobInterstitialAdapter.this, strategy);
        }

    }

    @Override
    public void onInterstitialAdPlayEnd(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdPlayEnd:" + placementId);
        if (connector != null) {
            connector.adapterDidPlayEndAd(SigmobInterstitialAdapter.this, strategy);
        }

    }

    @Override
    public void onInterstitialAdClicked(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdClicked:" + placementId);
        if (connector != null) {
            connector.adapterDidAdClick(SigmobInterstitialAdapter.this, strategy);
        }

    }

    @Override
    public void onInterstitialAdClosed(String placementId) {
        SigmobLog.i(getClass().getName() + " onInterstitialAdClosed:" + placementId);
        if (connector != null) {
            connector.adapterDidCloseAd(SigmobInterstitialAdapter.this, strategy);
        }

    }

    @Override
    public void onInterstitialAdLoadError(WindAdError error, String placementId) {
        // Load errors are logged at error level and forwarded with the WindAds error code and
        // message.
        SigmobLog.e(getClass().getName() + " onInterstitialAdLoadError:" + placementId + ":" + error.toString());
        if (connector != null) {
            connector.adapterDidFailToLoadAd(SigmobInterstitialAdapter.this, strategy, buildError(error.getErrorCode(), error.getMessage()));
        }
    }

    @Override
    public void onInterstitialAdPlayError(WindAdError error, String placementId) {
        // Play errors are forwarded the same way, keeping the WindAds error code and message.
        SigmobLog.i(getClass().getName() + " onInterstitialAdPlayError:" + placementId + ":" + error.toString());
        if (connector != null) {
            connector.adapterDidFailToPlayingAd(SigmobInterstitialAdapter.this, strategy, buildError(error.getErrorCode(), error.getMessage()));
        }
    }
}
