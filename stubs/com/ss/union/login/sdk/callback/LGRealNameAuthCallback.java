// Stand-in for the ad SDK's real-name callback, which can't be had here.
package com.ss.union.login.sdk.callback;

import com.ss.union.login.sdk.LGException;

public interface LGRealNameAuthCallback {
    void onSuccess(boolean isRealNameValid, boolean isAdult);

    void onFail(LGException lgException);
}
