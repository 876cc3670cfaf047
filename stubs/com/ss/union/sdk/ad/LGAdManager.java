// Stand-in for the ad SDK's ad manager, which can't be had here: it serves a stand-in ad whenever
// the device has a connected network, and no real ads.
package com.ss.union.sdk.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.sdk.ad.dto.LGRewardVideoAdDTO;
import com.ss.union.sdk.ad.type.LGRewardVideoAd;

public class LGAdManager {
    private static final String TAG = "LGAdManager";
    private static final int ERROR_NO_NETWORK = -1;

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGRewardVideoAd lgRewardVideoAd);
    }

    public void loadRewardVideoAd(final LGRewardVideoAdDTO dto, final RewardVideoAdListener listener) {
        Log.d(TAG, "loadRewardVideoAd codeID:" + dto.codeID + " userID:" + dto.userID
                + " videoPlayOrientation:" + dto.videoPlayOrientation);
        // Answered later on the main looper, as a request over the network would be.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager manager = (ConnectivityManager) dto.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager.getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    listener.onError(ERROR_NO_NETWORK, "no network");
                } else {
                    listener.onRewardVideoAdLoad(new LGRewardVideoAd());
                }
            }
        });
    }
}
