package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cropper library's entry class: the crop screen's result code for an error,
 * and the crop result that it puts in the returned intent's extras.
 */
public class CropImage {
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    /** The crop result that the crop screen put in the intent's extras. */
    public static ActivityResult getActivityResult(Intent data) {
        // A null intent throws here, where the library returns null.
        return data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
    }

    /** A crop's result as it travels in an intent: the cropped image's uri, or the error. */
    public static class ActivityResult implements Parcelable {
        /**
         * Only the uri and the error travel here; the library's result also carries the crop's
         * points, rectangles and rotation.
         */
        private final Uri uri;
        private final Exception error;

        public ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        protected ActivityResult(Parcel in) {
            this(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getUri(), flags);
            dest.writeSerializable(getError());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in);
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}
