// Stand-in for the ad SDK's reward video, which can't be had here: no video plays; a plain dialog
// lets the player watch to the end, skip, or tap the video bar.
package com.ss.union.sdk.ad.type;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class LGRewardVideoAd {
    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "stand-in reward";
    private InteractionCallback callback;

    public interface InteractionCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }

    public void setInteractionCallback(InteractionCallback callback) {
        this.callback = callback;
    }

    public void showRewardVideoAd(Activity activity) {
        if (activity.isFinishing()) {
            callback.onVideoError();
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Reward video")
                .setCancelable(false)
                .setPositiveButton("Watch to the end", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onVideoComplete();
                        callback.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME);
                        callback.onAdClose();
                    }
                })
                .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSkippedVideo();
                        callback.onAdClose();
                    }
                })
                .setNeutralButton("Learn more", null)
                .create();
        dialog.show();
        // Set after show, so this button leaves the dialog open.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onAdVideoBarClick();
            }
        });
        callback.onAdShow();
    }
}
