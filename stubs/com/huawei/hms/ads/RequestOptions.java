/* Stand-in for the Huawei Ads SDK (not the real one; see README). */
package com.huawei.hms.ads;

public class RequestOptions {
    private final int nonPersonalizedAd;

    private RequestOptions(int nonPersonalizedAd) {
        this.nonPersonalizedAd = nonPersonalizedAd;
    }

    /**
     * 1 asks for non-personalised ads only, 0 allows personalised ones.
     */
    public int getNonPersonalizedAd() {
        return nonPersonalizedAd;
    }

    public Builder toBuilder() {
        return new Builder().setNonPersonalizedAd(nonPersonalizedAd);
    }

    public static class Builder {
        private int nonPersonalizedAd;

        public Builder setNonPersonalizedAd(int nonPersonalizedAd) {
            this.nonPersonalizedAd = nonPersonalizedAd;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(nonPersonalizedAd);
        }
    }
}
