/* Stand-in for the Sigmob SDK (not the real one; see README). */
package com.sigmob.windad;

public class WindAdError {
    public static final int ERROR_NOT_STARTED = 600100;
    public static final int ERROR_PLACEMENT_EMPTY = 600201;
    public static final int ERROR_NOT_LOADED = 600300;

    private final int errorCode;
    private final String message;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
