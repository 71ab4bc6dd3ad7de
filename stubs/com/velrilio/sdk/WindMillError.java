// Stand-in for the ad mediation SDK's error codes.
package com.velrilio.sdk;

public enum WindMillError {
    ERROR_AD_REQUEST(1),
    ERROR_AD_PLAY(2);

    private final int errorCode;

    WindMillError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
