/*
 * Stand-in for com.google.android.gms.cast.MediaInfo (Google Cast SDK). This is a stand-in
 * written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast;

/**
 * Describes one piece of media to cast: its content id (URL), stream type, MIME type and
 * metadata. Built with {@link Builder}.
 */
public final class MediaInfo {

    /** Stream type not set. */
    public static final int STREAM_TYPE_NONE = 0;
    /** Buffered (on-demand) content. */
    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;

    private MediaInfo(Builder builder) {
        this.contentId = builder.contentId;
        this.streamType = builder.streamType;
        this.contentType = builder.contentType;
        this.metadata = builder.metadata;
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    /** The metadata, or null if none was set. */
    public MediaMetadata getMetadata() {
        return metadata;
    }

    public static class Builder {
        private final String contentId;
        private int streamType = STREAM_TYPE_NONE;
        private String contentType;
        private MediaMetadata metadata;

        public Builder(String contentId) {
            if (contentId == null) {
                throw new IllegalArgumentException("contentId must not be null");
            }
            this.contentId = contentId;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            this.metadata = metadata;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
