/*
 * An immutable description of an ad request, built through its nested Builder: the Builder
 * collects values and build copies them into a new slot.
 */
package io.dcloud.sdk.core.entry;

/**
 * What the caller asks an ad loader for: the ad place id and how the ad is to be shown.
 */
public class DCloudAdSlot {
    private final String adpid;
    private final int width;
    private final int height;
    private final int orientation;
    private final String extra;
    private final String userId;

    /**
     * Copies each value, so changing the Builder afterwards leaves slots already built as they
     * were.
     */
    private DCloudAdSlot(Builder builder) {
        adpid = builder.adpid;
        width = builder.width;
        height = builder.height;
        orientation = builder.orientation;
        extra = builder.extra;
        userId = builder.userId;
    }

    public String getAdpid() {
        return adpid;
    }

    /**
     * The width in px; 0 lets the adapter take the screen's.
     */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * 1 for portrait, 2 for landscape.
     */
    public int getOrientation() {
        return orientation;
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public static class Builder {
        private String adpid;
        /**
         * width and height default to 0, and adpid, extra and userId to null, when their setters
         * are not called.
         */
        private int width;
        private int height;
        /**
         * Defaults to 1, so a slot built without an orientation is portrait.
         */
        private int orientation = 1;
        private String extra;
        private String userId;

        /**
         * Each setter returns the same Builder so calls chain; setting a value twice keeps the
         * last one.
         */
        public Builder adpid(String adpid) {
            this.adpid = adpid;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * May be called more than once; each call gives a separate slot with the values current at
         * that time.
         */
        public DCloudAdSlot build() {
            return new DCloudAdSlot(this);
        }
    }
}
