// Stand-in for the ad mediation SDK's GDPR consent status.
package com.velrilio.sdk;

public enum WindMillConsentStatus {
    ACCEPT
}
