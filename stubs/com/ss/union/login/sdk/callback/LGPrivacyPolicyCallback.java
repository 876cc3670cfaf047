// Stand-in for the ad SDK's privacy policy callback, which can't be had here.
package com.ss.union.login.sdk.callback;

import java.util.List;

public interface LGPrivacyPolicyCallback {
    /** The permission names the app asks for once the player accepts the policy. */
    List<String> onUserAgree();
}
