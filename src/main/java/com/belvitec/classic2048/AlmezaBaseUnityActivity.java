package com.belvitec.classic2048;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's Unity activity; AdActivity reaches UnitySendMessage by reflection.
 */
public class AlmezaBaseUnityActivity extends UnityPlayerActivity {

    /**
     * The game object in the Unity scene whose scripts receive the ad callbacks.
     */
    private static final String AD_RECEIVER = "AdManager";

    /**
     * Every message goes to the AD_RECEIVER object, so callers name only the script method and its
     * argument.
     */
    public static void UnitySendMessage(String method, String message)
    {
        UnityPlayer.UnitySendMessage(AD_RECEIVER, method, message);
    }
}
