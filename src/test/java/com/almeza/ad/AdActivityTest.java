/*
 * Robolectric tests of AdActivity's static entry points, run against a launched
 * AlmezaBaseUnityActivity. Results are read through the stub mediation singletons, WindMillAd and
 * the settings holder a. Ad shows and Unity messages are checked through the log lines the stubs
 * write, captured by ShadowLog. Each show test starts with AdInit, because readiness and showing
 * rely on it.
 */
package com.almeza.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belvitec.classic2048.AlmezaBaseUnityActivity;
import com.belvitec.classic2048.resources.R;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.b.a;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so each test gets a fresh,
        // visible activity.
        activity = Robolectric.buildActivity(AlmezaBaseUnityActivity.class).setup().get();
    }

    private static boolean logged(String tag, String text) {
        // Matches a substring of any message logged under that tag since the last
        // ShadowLog.clear().
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void adInitHandsOnSettingsStartsSdkAndLoadsInterstitial() {
        AdActivity.AdInit(activity);

        assertEquals("YOUR_APP_ID", WindMillAd.sharedAds().getAppId());
        // In the stub, these read back what AdInit passed to WindMillAd: c() is the age, e()
        // adult, f() personalized, d() age-restricted. False there means the status given was
        // WindAgeRestrictedStatusNO.
        assertEquals(18, a.a().c());
        assertTrue(a.a().e());
        assertTrue(a.a().f());
        assertFalse(a.a().d());
        // h() is true only if the consent status given was ACCEPT.
        assertTrue(a.h());
        assertTrue(AdActivity.IsInterstitialAdReady(activity));
    }

    @Test
    public void interstitialShowsWithItsSceneAndReloadsAfterClose() {
        AdActivity.AdInit(activity);
        // Clearing the log here keeps AdInit's own log lines out of the checks below.
        ShadowLog.clear();

        AdActivity.ShowInterstitialAd(activity);

        assertTrue(logged("WMInterstitialAd", "scene_id=666"));
        // Still ready after the show means a new load followed the close.
        assertTrue(AdActivity.IsInterstitialAdReady(activity));
    }

    @Test
    public void rewardVideoSendsCallbackToGameAndReloadsAfterClose() {
        AdActivity.AdInit(activity);
        assertTrue(AdActivity.IsVideoAdReady(activity));
        ShadowLog.clear();

        AdActivity.ShowVideoAd(activity);

        assertTrue(logged("WMRewardAd", "scene_id=567"));
        // The stub UnityPlayer logs gameObject.method(message), so this matches
        // AdManager.OnVideoADCallBack(1) sent through AlmezaBaseUnityActivity.
        assertTrue(logged("UnityPlayer", "OnVideoADCallBack(1)"));
        assertTrue(AdActivity.IsVideoAdReady(activity));
    }

    @Test
    public void reflectStaticMethodReturnsResultOrNullOnFailure() {
        Class<?>[] types = {String.class};
        // A boxed Integer 42 equals the autoboxed 42. A missing class or a NumberFormatException
        // from "x" must come back as null, not be thrown.
        assertEquals(42, AdActivity.reflectStaticMethod("java.lang.Integer", "parseInt", types, new Object[]{"42"}));
        assertNull(AdActivity.reflectStaticMethod("com.belvitec.Missing", "parseInt", types, new Object[]{"42"}));
        assertNull(AdActivity.reflectStaticMethod("java.lang.Integer", "parseInt", types, new Object[]{"x"}));
    }

    @Test
    public void launcherActivityIsTitledAppName() {
        // The launch intent comes from the merged manifest, so this checks which activity is
        // declared as the launcher.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(AlmezaBaseUnityActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Classic 2048", activity.getString(R.string.app_name));
        assertEquals("Classic 2048", activity.getTitle().toString());
    }
}
