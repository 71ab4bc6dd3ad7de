// Stand-in for one native ad of the ad network SDK: the placement it was loaded for.
package com.sigmob.windad.natives;

public class WindNativeAdData {
    private final String placementId;
    private boolean destroyed;

    WindNativeAdData(String placementId) {
        this.placementId = placementId;
    }

    public void destroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return "native ad of " + placementId + (destroyed ? " (destroyed)" : "");
    }
}
