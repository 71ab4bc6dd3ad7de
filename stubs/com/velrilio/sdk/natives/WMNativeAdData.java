// Stand-in for the ad mediation SDK's native ad, as a network adapter hands it on.
package com.velrilio.sdk.natives;

public abstract class WMNativeAdData {
    public abstract void destroy();
}
