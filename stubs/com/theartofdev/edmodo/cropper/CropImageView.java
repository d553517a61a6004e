package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Stand-in for the cropper library's view class; only its guidelines setting and its result
 * type are used.
 */
public class CropImageView {

    /** When the crop guidelines show. */
    public enum Guidelines {
        ON
    }

    /** A crop's result: the cropped image's uri, or the error when the crop failed. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
