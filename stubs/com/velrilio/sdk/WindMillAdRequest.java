// Stand-in for the ad mediation SDK's ad request: placement, user id, options and a load id of
// its own.
package com.velrilio.sdk;

import java.util.Map;
import java.util.UUID;

public class WindMillAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, Object> options;
    private final String loadId = UUID.randomUUID().toString();

    public WindMillAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUserId() {
        return userId;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

    public String getLoadId() {
        return loadId;
    }
}
