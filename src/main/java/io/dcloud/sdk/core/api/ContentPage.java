/*
 * Declares the value type that carries one content item's playback event.
 */
package io.dcloud.sdk.core.api;

/**
 * A content page: a feed of items that play in turn.
 */
public interface ContentPage {
    /**
     * The item that a playback event is about.
     */
    class ContentPageItem {
        private final String id;
        private final int type;
        /**
         * Taken as given from the content SDK's item; nothing here converts its unit.
         */
        private final long duration;
        /**
         * 0 with a null message on every event but an error, since DCContentPage fills these only
         * from onVideoPlayError.
         */
        private final int errorCode;
        private final String errorMsg;

        /**
         * All values are fixed at construction; the item has no setters.
         */
        public ContentPageItem(String id, int type, long duration, int errorCode, String errorMsg) {
            this.id = id;
            this.type = type;
            this.duration = duration;
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public long getDuration() {
            return duration;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }
}
