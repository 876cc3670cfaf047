// Stand-in for the ad SDK's entry point, which can't be had here: init succeeds on the main looper
// once the stand-in player has accepted the privacy policy; there is no sign-in or real-name service.
package com.ss.union.game.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ss.union.gamecommon.LGConfig;
import com.ss.union.login.sdk.callback.LGPrivacyPolicyCallback;
import com.ss.union.login.sdk.callback.LGSdkInitCallback;
import com.ss.union.sdk.ad.LGAdManager;

import java.util.ArrayList;
import java.util.List;

public class LGSDK {
    private static final String TAG = "LGSDK";
    private static final RealNameManager realNameManager = new RealNameManager();
    private static LGPrivacyPolicyCallback privacyPolicyCallback;
    private static final List<LGSdkInitCallback> initCallbacks = new ArrayList<>();

    public static void initWithApplication(Application application) {
        // nothing to set up without the real SDK
    }

    public static void requestPermissionIfNecessary(Context context) {
        // the stand-in asks for no permission
    }

    public static void init(Context context, LGConfig config) {
        Log.d(TAG, "init " + config);
        // Posted, so the callbacks set right after init are there when it succeeds.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (privacyPolicyCallback != null) {
                    // The stand-in player accepts the privacy policy.
                    Log.d(TAG, "permissions " + privacyPolicyCallback.onUserAgree());
                    privacyPolicyCallback = null;
                }
                List<LGSdkInitCallback> callbacks = new ArrayList<>(initCallbacks);
                initCallbacks.clear();
                for (LGSdkInitCallback callback : callbacks) {
                    callback.onInitSuccess();
                }
            }
        });
    }

    public static void setPrivacyPolicyCallback(LGPrivacyPolicyCallback callback) {
        privacyPolicyCallback = callback;
    }

    public static void addSdkInitCallback(LGSdkInitCallback callback) {
        initCallbacks.add(callback);
    }

    public static LGAdManager getAdManager() {
        return new LGAdManager();
    }

    public static RealNameManager getRealNameManager() {
        return realNameManager;
    }
}
