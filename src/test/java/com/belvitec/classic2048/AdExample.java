/*
 * Runs once from top to bottom, with no assertions: the output is the point. The game-side calls
 * come first, in order: AdInit, then readiness and show for the interstitial, then for the video.
 * Then a single printing connector is shared by two Sigmob adapters, and each adapter goes through
 * the same sequence: connect, initialize, bid, load, report readiness, present.
 */
package com.belvitec.classic2048;

import android.app.Activity;

import com.almeza.ad.AdActivity;
import com.velrilio.sdk.WindMillAdRequest;
import com.velrilio.sdk.base.WMAdAdapter;
import com.velrilio.sdk.base.WMAdBaseConnector;
import com.velrilio.sdk.base.WMAdConnector;
import com.velrilio.sdk.base.WMAdNativeConnector;
import com.velrilio.sdk.models.ADStrategy;
import com.velrilio.sdk.sigmob.SigmobInterstitialAdapter;
import com.velrilio.sdk.sigmob.SigmobNativeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

/**
 * The start: `mvn test -Dtest=AdExample` plays the hosts' part and prints the log. As Android it
 * launches the game's activity, as the game's scripts it calls AdActivity, and as the mediation
 * SDK it drives the Sigmob adapters with a connector that prints what it is told.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    @Test
    public void run() {
        // Routes every android.util.Log line, stubs included, to stdout, so those lines interleave
        // with the println output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(AlmezaBaseUnityActivity.class).setup().get();
        System.out.println("== the game's scripts: " + activity.getTitle());
        AdActivity.AdInit(activity);
        System.out.println("interstitial ready: " + AdActivity.IsInterstitialAdReady(activity));
        AdActivity.ShowInterstitialAd(activity);
        System.out.println("video ready: " + AdActivity.IsVideoAdReady(activity));
        AdActivity.ShowVideoAd(activity);

        System.out.println("== the mediation SDK");
        // The cast to WMAdBaseConnector relies on one of the two proxied interfaces extending it.
        // One proxy serves both the interstitial and the native callbacks.
        WMAdBaseConnector connector = (WMAdBaseConnector) Proxy.newProxyInstance(WMAdConnector.class.getClassLoader(),
                new Class<?>[]{WMAdConnector.class, WMAdNativeConnector.class}, (proxy, method, args) -> {
                    System.out.println("connector." + method.getName() + " " + Arrays.toString(args));
                    // Returning null is fine for void methods, but a connector method returning a
                    // primitive would throw NullPointerException.
                    return null;
                });
        WindMillAdRequest request = new WindMillAdRequest("sigmob-placement", "USER_ID01", null);
        // A templateType of "1" is the only value the native adapter accepts in
        // SigmobAdaptersTest. The null bid response gives a plain load.
        ADStrategy strategy = new ADStrategy("sigmob-app", "sigmob-key", "sigmob-placement",
                Collections.singletonMap("templateType", "1"), new HashMap<>(), null);
        for (WMAdAdapter adapter : Arrays.asList(new SigmobInterstitialAdapter(), new SigmobNativeAdapter())) {
            System.out.println("-- " + adapter.getClass().getSimpleName());
            adapter.initWithAdConnector(connector);
            adapter.initializeSdk(activity, strategy);
            // This prints null unless initializeSdk above started the Sigmob SDK.
            System.out.println("bidding: " + adapter.loadBidding(activity, request, strategy));
            adapter.loadAd(activity, null, request, strategy);
            System.out.println("ready: " + adapter.isReady(strategy) + ", native ads: " + adapter.getNativeAdDataList());
            adapter.presentVideoAd(activity, null, strategy);
        }
    }
}
