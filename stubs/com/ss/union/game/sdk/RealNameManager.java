// Stand-in for the ad SDK's real-name manager: it keeps the callbacks, but with no real-name or
// play-time service here nothing calls them.
package com.ss.union.game.sdk;

import com.ss.union.login.sdk.callback.LGRealNameAuthCallback;
import com.ss.union.sdk.realname.callback.LGAntiAddictionGlobalCallback;

public class RealNameManager {
    private LGAntiAddictionGlobalCallback antiAddictionGlobalCallback;
    private LGRealNameAuthCallback realNameAuthCallback;

    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback callback) {
        antiAddictionGlobalCallback = callback;
    }

    public void setGlobalRealNameAuthCallback(LGRealNameAuthCallback callback) {
        realNameAuthCallback = callback;
    }
}
