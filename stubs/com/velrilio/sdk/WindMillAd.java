// Stand-in for the ad mediation SDK's entry point: keeps the app id it is started with and hands
// the game's privacy settings to com.velrilio.sdk.b.a, where the adapters read them.
package com.velrilio.sdk;

import android.app.Activity;

import com.velrilio.sdk.b.a;

public class WindMillAd {
    private static WindMillAd instance;
    private String appId;

    public static synchronized WindMillAd sharedAds() {
        if (instance == null) {
            instance = new WindMillAd();
        }
        return instance;
    }

    public void setUserAge(int age) {
        a.a().age = age;
    }

    public void setAdult(boolean adult) {
        a.a().adult = adult;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        a.a().personalized = on;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return a.a().f();
    }

    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) {
        a.a().ageRestricted = status != WindMillUserAgeStatus.WindAgeRestrictedStatusNO;
    }

    public void setUserGDPRConsentStatus(WindMillConsentStatus status) {
        a.consent = status == WindMillConsentStatus.ACCEPT;
    }

    public void startWithAppId(Activity activity, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
