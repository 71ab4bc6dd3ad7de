// Stand-in for the ad mediation SDK's description of a shown ad; the game reads none of it.
package com.velrilio.sdk.models;

public class AdInfo {
}
