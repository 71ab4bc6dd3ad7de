/*
 * Tests the Sigmob interstitial and native adapters and SdkInitializer against the stub Sigmob
 * SDK. Each adapter is attached to a proxy connector that records, in order, the name of every
 * callback and its last argument when that is an error or a native ad list. Assertions then
 * compare those call sequences, error codes and messages, and the log lines the stubs and adapters
 * write. setUp resets the singletons first, so no test sees a Sigmob SDK started by an earlier
 * one.
 */
package com.velrilio.sdk.sigmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belvitec.classic2048.AlmezaBaseUnityActivity;
import com.sigmob.windad.WindAds;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdAdapter;
import com.velrilio.sdk.base.WMAdBaseConnector;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.ADStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SigmobAdaptersTest {
    /**
     * Connector method names in call order, compared whole to a list in several tests.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Only the WMAdapterErrors, in order, so an index here counts failures rather than calls.
     */
    private final List<WMAdapterError> errors = new ArrayList<>();
    private final WindMillAdRequest request = new WindMillAdRequest("placement", "user", null);
    private Activity activity;
    /**
     * The last native ad list a connector call received, compared by identity with the adapter's
     * own list.
     */
    private List<?> nativeAds;

    /**
     * Both singletons start afresh: the Sigmob SDK unstarted, SdkInitializer not yet run.
     */
    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(AlmezaBaseUnityActivity.class).setup().get();
        // Setting the private static instance to null makes the next sharedAds() or initializer
        // build a new object. Without it, a token left by an earlier test would make
        // WindAds.isInit() true. The field name must stay "instance" in both classes.
        for (Class<?> singleton : Arrays.asList(SdkInitializer.class, WindAds.class)) {
            Field instance = singleton.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // This drops the log lines of activity setup and earlier tests.
        ShadowLog.clear();
    }

    /**
     * Connects the adapter to a connector that records what it is told, as the mediation SDK does.
     */
    private <T extends WMAdAdapter> T connect(T adapter) {
        // Every connector method the adapters call must take an argument: Proxy passes null args
        // for a no-argument method, and args.length would then throw.
        adapter.initWithAdConnector((WMAdBaseConnector) Proxy.newProxyInstance(WMAdConnector.class.getClassLoader(),
                new Class<?>[]{WMAdConnector.class, WMAdNativeConnector.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    if (args[args.length - 1] instanceof WMAdapterError) {
                        errors.add((WMAdapterError) args[args.length - 1]);
                    } else if (args[args.length - 1] instanceof List) {
                        nativeAds = (List<?>) args[args.length - 1];
                    }
                    return null;
                }));
        return adapter;
    }

    /**
     * Key and placement are fixed. options and hbResponse may be null, and a non-null hbResponse
     * is the bid string the native test expects to see loaded.
     */
    private static ADStrategy strategy(String appId, Map<String, ?> options, String hbResponse) {
        return new ADStrategy(appId, "key", "placement", options, new HashMap<>(), hbResponse);
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void initCopiesSettingsAndFallsBackToWindMillAppId() {
        // These are set on WindMillAd before the adapter starts, so the checks below show that
        // initializeSdk copied them into WindAds.
        WindMillAd.sharedAds().setUserAge(33);
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true);
        WindMillAd.sharedAds().startWithAppId(activity, "wm-app");
        SigmobInterstitialAdapter adapter = connect(new SigmobInterstitialAdapter());

        // An empty strategy app id makes the adapter use WindMillAd's "wm-app", as the log check
        // confirms.
        adapter.initializeSdk(activity, strategy("", null, null));

        assertTrue(adapter.isInit());
        assertEquals(33, WindAds.sharedAds().getUserAge());
        assertTrue(WindAds.sharedAds().isPersonalizedAdvertisingOn());
        assertTrue(logged("sigmob", "initializeSdk:wm-app"));
    }

    @Test
    public void sdkInitializerRetriesAFailedStartThenRunsOnce() {
        SdkInitializer initializer = new SdkInitializer();
        // With WindMillAd's app id null, the null strategy id below has no fallback, so the stub
        // startWithOptions throws and the SDK stays unstarted.
        WindMillAd.sharedAds().startWithAppId(activity, null);

        initializer.initialize(activity, strategy(null, null, null));
        assertFalse(initializer.isSdkInitialized());
        // The retry with "first" starts the SDK. The call with "second" must not log a start,
        // which shows the initializer starts only once.
        initializer.initialize(activity, strategy("first", null, null));
        initializer.initialize(activity, strategy("second", null, null));

        assertTrue(initializer.isSdkInitialized());
        assertTrue(logged("sigmob", "initializeSdk:first"));
        assertFalse(logged("sigmob", "initializeSdk:second"));
    }

    @Test
    public void biddingTokenOnlyOnceSdkStarted() {
        SigmobInterstitialAdapter adapter = connect(new SigmobInterstitialAdapter());
        ADStrategy strategy = strategy("app", null, null);
        // Before initializeSdk there is no token, so the adapter returns null rather than a map.
        assertNull(adapter.loadBidding(activity, request, strategy));

        adapter.initializeSdk(activity, strategy);
        Map<String, String> info = adapter.loadBidding(activity, request, strategy);

        // The bidding info carries the stub's random token and fixed version string under these
        // keys.
        assertEquals(WindAds.sharedAds().getSDKToken(), info.get("sdkToken"));
        assertEquals(WindAds.getVersion(), info.get("sdkVersion"));
    }

    @Test
    public void interstitialLoadsAndPlaysThroughConnector() {
        SigmobInterstitialAdapter adapter = connect(new SigmobInterstitialAdapter());
        ADStrategy strategy = strategy("app", null, null);
        adapter.initializeSdk(activity, strategy);

        adapter.loadAd(activity, null, request, strategy);
        assertTrue(adapter.isReady(strategy));
        // The ready time is set on load success. After the close below it must be 0 again, and
        // isReady false.
        assertTrue(adapter.getAdapterReadyTime() > 0);
        adapter.presentVideoAd(activity, null, strategy);

        assertEquals(Arrays.asList("adapterDidLoadAdSuccessAd", "adapterDidStartPlayingAd", "adapterDidPlayEndAd",
                "adapterDidCloseAd"), calls);
        assertFalse(adapter.isReady(strategy));
        assertEquals(0, adapter.getAdapterReadyTime());
    }

    @Test
    public void interstitialFailuresReachConnector() {
        SigmobInterstitialAdapter adapter = connect(new SigmobInterstitialAdapter());
        ADStrategy strategy = strategy("app", null, null);

        adapter.loadAd(activity, null, request, strategy); // the Sigmob SDK is not started yet
        // A null request must end as an ERROR_AD_REQUEST failure on the connector rather than an
        // exception.
        adapter.loadAd(activity, null, null, strategy);
        adapter.presentVideoAd(activity, null, strategy);

        assertEquals(Arrays.asList("adapterDidFailToLoadAd", "adapterDidFailToLoadAd", "adapterDidFailToPlayingAd"), calls);
        assertEquals("sdk not started", errors.get(0).getMessage());
        assertEquals(WindMillError.ERROR_AD_REQUEST.getErrorCode(), errors.get(1).getErrorCode());
        assertEquals(WindMillError.ERROR_AD_PLAY.getErrorCode(), errors.get(2).getErrorCode());
        // This message is the adapter's own, not the stub's "ad not ready", so the adapter reports
        // the failure before calling the Sigmob show.
        assertEquals("windInterstitialAd is not ready", errors.get(2).getMessage());
    }

    @Test
    public void nativeAdLoadsWithBidAndIsGoneAfterDestroy() {
        SigmobNativeAdapter adapter = connect(new SigmobNativeAdapter());
        // The "bid-1" log check passes only if f takes its bid branch, which needs getHb() == 1
        // and a non-null response.
        ADStrategy strategy = strategy("app", Collections.singletonMap("templateType", "1"), "bid-1");
        adapter.initializeSdk(activity, strategy);

        adapter.loadAd(activity, null, request, strategy);

        assertEquals(Collections.singletonList("adapterDidLoadNativeAdSuccessAd"), calls);
        assertEquals(1, nativeAds.size());
        // The connector received the very list the adapter returns, since f passes the same object
        // to both.
        assertSame(nativeAds, adapter.getNativeAdDataList());
        assertTrue(adapter.isReady(strategy));
        assertTrue(logged("WindNativeUnifiedAd", "bid bid-1"));
        adapter.destroy();
        // destroy empties the kept list, so readiness drops back to false.
        assertFalse(adapter.isReady(strategy));
    }

    @Test
    public void nativeLoadFailuresReachConnector() {
        SigmobNativeAdapter adapter = connect(new SigmobNativeAdapter());
        Map<String, Object> noTemplate = new HashMap<>();

        // Four cases, in order: null options give ERROR_AD_REQUEST, a map with no templateType can
        // give no type, "0" is an unsupported type, and "1" passes the checks but the stub fails
        // because the SDK never started.
        for (Map<String, ?> options : Arrays.asList(null, noTemplate, Collections.singletonMap("templateType", "0"),
                Collections.singletonMap("templateType", "1"))) {
            adapter.loadAd(activity, null, request, strategy("app", options, null));
            // isReady(null) works because f ignores the strategy and only checks its list.
            assertFalse(adapter.isReady(null));
        }

        // Exactly one error per load: none of the four loads reaches success.
        assertEquals(4, errors.size());
        assertEquals(WindMillError.ERROR_AD_REQUEST.getErrorCode(), errors.get(0).getErrorCode());
        assertEquals("can not get sig adType", errors.get(1).getMessage());
        assertEquals("not support sig adType 0", errors.get(2).getMessage());
        assertEquals("sdk not started", errors.get(3).getMessage());
    }
}
