/*
 * Stand-in for com.google.android.gms.cast.MediaQueueItem (Google Cast SDK). This is a stand-in
 * written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast;

/**
 * One entry of a cast play queue, wrapping a {@link MediaInfo}. Built with {@link Builder}.
 */
public final class MediaQueueItem {

    private final MediaInfo media;

    private MediaQueueItem(MediaInfo media) {
        this.media = media;
    }

    public MediaInfo getMedia() {
        return media;
    }

    public static class Builder {
        private final MediaInfo media;

        public Builder(MediaInfo media) {
            if (media == null) {
                throw new IllegalArgumentException("media must not be null");
            }
            this.media = media;
        }

        public MediaQueueItem build() {
            return new MediaQueueItem(media);
        }
    }
}
