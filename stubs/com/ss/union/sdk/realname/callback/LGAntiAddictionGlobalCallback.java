// Stand-in for the ad SDK's play-time callback, which can't be had here.
package com.ss.union.sdk.realname.callback;

import com.ss.union.sdk.realname.result.LGAntiAddictionGlobalResult;

public interface LGAntiAddictionGlobalCallback {
    void onTriggerAntiAddiction(LGAntiAddictionGlobalResult lgAntiAddictionGlobalResult);
}
