// Stand-in for the ad SDK's config, which can't be had here: it keeps what it is given.
package com.ss.union.gamecommon;

import com.ss.union.gamecommon.model.PrivacyTime;

public class LGConfig {
    private String appID;
    private int loginMode;
    private String channel;
    private boolean showFailToast;
    private String appName;
    private String appCompanyName;
    private PrivacyTime updateTime;
    private PrivacyTime validTime;
    private String appCompanyRegisterAddress;
    private boolean debug;

    @Override
    public String toString() {
        return "appID:" + appID + " loginMode:" + loginMode + " channel:" + channel
                + " showFailToast:" + showFailToast + " appName:" + appName
                + " appCompanyName:" + appCompanyName + " privacyTime:" + updateTime + "/" + validTime
                + " appCompanyRegisterAddress:" + appCompanyRegisterAddress + " debug:" + debug;
    }

    public static class Builder {
        private final LGConfig config = new LGConfig();

        public Builder appID(String appID) {
            config.appID = appID;
            return this;
        }

        public Builder loginMode(int loginMode) {
            config.loginMode = loginMode;
            return this;
        }

        public Builder mChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder showFailToast(boolean showFailToast) {
            config.showFailToast = showFailToast;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder appCompanyName(String appCompanyName) {
            config.appCompanyName = appCompanyName;
            return this;
        }

        public Builder appPrivacyTime(PrivacyTime updateTime, PrivacyTime validTime) {
            config.updateTime = updateTime;
            config.validTime = validTime;
            return this;
        }

        public Builder appCompanyRegisterAddress(String appCompanyRegisterAddress) {
            config.appCompanyRegisterAddress = appCompanyRegisterAddress;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public LGConfig build() {
            return config;
        }
    }
}
