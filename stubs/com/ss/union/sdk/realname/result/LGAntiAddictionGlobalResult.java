// Stand-in for the ad SDK's play-time result, which can't be had here.
package com.ss.union.sdk.realname.result;

public class LGAntiAddictionGlobalResult {
    public boolean exitApp;
    /** Minutes of play left. */
    public int canPlayTime;
    private final int errNo;
    private final String errMsg;

    public LGAntiAddictionGlobalResult(int errNo, String errMsg) {
        this.errNo = errNo;
        this.errMsg = errMsg;
    }

    public int getErrNo() {
        return errNo;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
