// Stand-in for the Unity engine's player: logs each message that the game's scripts would get.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * This only logs the message, while Unity delivers it to the named game object's method.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
