// Stand-in for the ad mediation SDK's privacy settings holder: what WindMillAd's setters were
// given, read by the network adapters.
package com.velrilio.sdk.b;

public class a {
    private static final a instance = new a();
    public static boolean consent;
    public int age;
    public boolean adult;
    public boolean ageRestricted;
    public boolean personalized;

    public static a a() {
        return instance;
    }

    public int c() {
        return age;
    }

    public boolean d() {
        return ageRestricted;
    }

    public boolean e() {
        return adult;
    }

    public boolean f() {
        return personalized;
    }

    public static boolean h() {
        return consent;
    }
}
