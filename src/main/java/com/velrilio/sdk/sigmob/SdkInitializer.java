/*
 * Holds one shared initialization state for the Sigmob WindAds SDK, used by both Sigmob adapters.
 * initialize starts WindAds once, using the app id and key from an ADStrategy. syncPersonalizedAds
 * copies the WindMill personalization switch across before each load. isSdkInitialized needs both
 * this class's own flag and WindAds' own report.
 */
package com.velrilio.sdk.sigmob;

import android.content.Context;
import android.text.TextUtils;

import com.czhj.sdk.logger.SigmobLog;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.models.ADStrategy;

/**
 * Sigmob SDK Initialization Class, singleton
 */
public class SdkInitializer {

    /**
     * volatile so that isSdkInitialized, which is not synchronized, sees the value written inside
     * the synchronized initialize.
     */
    private volatile boolean initialized;

    private static SdkInitializer instance;

    private int adapterVersion = 1600;

    public SdkInitializer() {
        this.initialized = false;
    }

    /**
     * Locks on the class object, so concurrent first calls create only one instance.
     */
    public static SdkInitializer getInstance() {
        synchronized (SdkInitializer.class) {
            if (instance == null) {
                instance = new SdkInitializer();
            }
            return instance;
        }
    }

    // 初始化SDK
    protected synchronized void initialize(Context context, ADStrategy strategy) {
        // Later calls return at once. The flag is set only after startWithOptions returns, so a
        // call that threw leaves it false and the next adapter call tries again.
        if (initialized) {
            return;
        }

        try {
            String appId = strategy.getAppId();
            String key = strategy.getAppKey();

            // Only the app id falls back to the WindMillAd value. An empty key is passed on
            // unchanged.
            if (TextUtils.isEmpty(appId)) {
                appId = WindMillAd.sharedAds().getAppId(); // 如果 adPlace 中的 AppId为空，则尝试从 WindMillAd 中获取
            }

            WindAds sigmobAds = WindAds.sharedAds();
            sigmobAds.setUserAge(com.velrilio.sdk.b.a.a().c());
            sigmobAds.setAdult(com.velrilio.sdk.b.a.a().e());
            sigmobAds.setIsAgeRestrictedUser(com.velrilio.sdk.b.a.a().d());
            sigmobAds.setUserGDPRConsentStatus(com.velrilio.sdk.b.a.h());
            sigmobAds.setPersonalizedAdvertisingOn(com.velrilio.sdk.b.a.a().f());

            WindAdOptions windAdOptions = new WindAdOptions(appId, key);

            sigmobAds.startWithOptions(context, windAdOptions);
            initialized = true;
            SigmobLog.i(getClass().getName() + " initializeSdk:" + appId);

        } catch (Exception e) {
            // Failures are printed, not rethrown, so the calling adapters never see them.
            e.printStackTrace();
        }
    }

    public void syncPersonalizedAds() {
        try {
            WindAds sigmobAds = WindAds.sharedAds();
            // Writes only when the two switches differ.
            if (sigmobAds.isPersonalizedAdvertisingOn() != WindMillAd.sharedAds().isPersonalizedAdvertisingOn()) {
                sigmobAds.setPersonalizedAdvertisingOn(WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isSdkInitialized() {
        // Both checks must hold. The local flag alone would stay true even if WindAds reported
        // that it was not initialized.
        return initialized && WindAds.sharedAds().isInit();
    }

    public int getAdapterVersion() {
        return adapterVersion;
    }

    public String getSdkVersion() {
        return WindAds.getVersion();
    }
}
