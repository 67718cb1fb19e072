// Stand-in for Unity's player, the host engine: it logs each message sent to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs; Unity would deliver it.
        Log.i("Unity", gameObject + "." + methodName + "(\"" + message + "\")");
    }
}
