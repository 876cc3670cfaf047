// Stand-in for the ad SDK's sign-in error, which can't be had here.
package com.ss.union.login.sdk;

public class LGException extends Exception {
    private final int error_code;
    private final String error_msg;

    public LGException(int error_code, String error_msg) {
        super(error_msg);
        this.error_code = error_code;
        this.error_msg = error_msg;
    }

    public int getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
}
