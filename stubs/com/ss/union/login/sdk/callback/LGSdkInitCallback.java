// Stand-in for the ad SDK's init callback, which can't be had here.
package com.ss.union.login.sdk.callback;

public interface LGSdkInitCallback {
    void onInitSuccess();
}
