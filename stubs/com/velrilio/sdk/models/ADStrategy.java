// Stand-in for the ad mediation SDK's placement strategy, as it hands one to a network adapter.
package com.velrilio.sdk.models;

import java.util.Map;

public class ADStrategy {
    private final String appId;
    private final String appKey;
    private final String placement_id;
    private final Map<String, ?> options;
    private final Map<String, Object> option;
    private final HbResponse hbResponse;

    /**
     * @param options     the placement's settings, such as templateType
     * @param option      the options a show is made with
     * @param hbResponse  the bidding result, or null when the placement is not bid for
     */
    public ADStrategy(String appId, String appKey, String placement_id, Map<String, ?> options,
                      Map<String, Object> option, String hbResponse) {
        this.appId = appId;
        this.appKey = appKey;
        this.placement_id = placement_id;
        this.options = options;
        this.option = option;
        this.hbResponse = hbResponse == null ? null : new HbResponse(hbResponse);
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public Map<String, ?> getOptions() {
        return options;
    }

    public Map<String, Object> getOption() {
        return option;
    }

    public int getHb() {
        return hbResponse == null ? 0 : 1;
    }

    public HbResponse getHbResponse() {
        return hbResponse;
    }

    public static class HbResponse {
        private final String response_str;

        HbResponse(String response_str) {
            this.response_str = response_str;
        }

        public String getResponse_str() {
            return response_str;
        }
    }
}
