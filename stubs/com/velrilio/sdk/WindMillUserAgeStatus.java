// Stand-in for the ad mediation SDK's age-restricted user status.
package com.velrilio.sdk;

public enum WindMillUserAgeStatus {
    WindAgeRestrictedStatusNO
}
