/*
 * Plays the game's calls in Unity's order and prints the logs instead of asserting, so that one
 * full rewarded ad can be followed by reading the output.
 */
package com.elvevik.animalbuilding.android.ohayoa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Does Unity's part: its player activity comes up, then the game script sets the player's id and
 * asks for an ad, which the player watches to the end. Run with mvn -q test -Dtest=UnityHostExample;
 * what the game heard shows under the tag Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Sends every log to standard output, where the Unity lines show what the game heard.
        ShadowLog.stream = System.out;
        // stands for Unity's player activity
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Runs the posted LGSDK init before the game script calls in.
        shadowOf(Looper.getMainLooper()).idle();

        Pangle pangle = Pangle.getInstance(activity);
        pangle.setUuid("player-42");
        pangle.showAd();
        // The dialog that showAd opened; pressing its positive button counts as watching the whole
        // video.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so its logs print before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
