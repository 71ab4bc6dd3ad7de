// Stand-in for the ad network SDK's entry point: keeps the privacy settings it is given, starts
// with an app id, and hands out a bidding token once started.
package com.sigmob.windad;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class WindAds {
    private static WindAds instance;
    private int userAge;
    private boolean adult;
    private boolean ageRestricted;
    private boolean consent;
    private boolean personalized;
    private String sdkToken;

    public static synchronized WindAds sharedAds() {
        if (instance == null) {
            instance = new WindAds();
        }
        return instance;
    }

    public static String getVersion() {
        return "1.0-stub";
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public void setIsAgeRestrictedUser(boolean ageRestricted) {
        this.ageRestricted = ageRestricted;
    }

    public void setUserGDPRConsentStatus(boolean consent) {
        this.consent = consent;
    }

    public void setPersonalizedAdvertisingOn(boolean personalized) {
        this.personalized = personalized;
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalized;
    }

    /**
     * Throws when the options have no app id; the SDK stays unstarted then.
     */
    public void startWithOptions(Context context, WindAdOptions options) {
        if (TextUtils.isEmpty(options.getAppId())) {
            throw new IllegalArgumentException("no app id");
        }
        sdkToken = UUID.randomUUID().toString();
    }

    public boolean isInit() {
        return sdkToken != null;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
