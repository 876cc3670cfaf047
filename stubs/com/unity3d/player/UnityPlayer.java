// Stand-in for the Unity engine, which can't be had here: each message the game would hear is
// logged under the tag "Unity" instead.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, gameObject + "." + methodName + ": " + message);
    }
}
