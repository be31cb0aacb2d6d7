// Stand-in for the GDT SDK's AdError (not available here): the code and message the SDK hands to its error
// callbacks (the stand-ins use 4001 "posId is empty" for a request without a posId).
package com.qq.e.comm.util;

public class AdError {
    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
