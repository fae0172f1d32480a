/* Stand-in for the Huawei Ads SDK (not the real one; see README): the parameters of one ad request. */
package com.huawei.hms.ads;

public class AdParam {
    /**
     * Codes of a failed load.
     */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NOT_INIT = 2;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
