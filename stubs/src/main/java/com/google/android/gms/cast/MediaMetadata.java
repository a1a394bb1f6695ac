/*
 * Stand-in for com.google.android.gms.cast.MediaMetadata (Google Cast SDK). This is a stand-in
 * written from the app's callers, not the SDK's code.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

/**
 * Metadata of a cast media item: a media type and string values under keys.
 */
public class MediaMetadata {

    /** Media type of generic content. */
    public static final int MEDIA_TYPE_GENERIC = 0;

    /** Key of the title, a String. */
    public static final String KEY_TITLE = "title";

    private final int mediaType;
    private final Bundle values = new Bundle();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    /** The string stored under {@code key}, or null. */
    public String getString(String key) {
        return values.getString(key);
    }
}
