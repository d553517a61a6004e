package com.theartofdev.edmodo.cropper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cropper library's view class; only its result type b_2 and the guidelines
 * setting d are used.
 */
public class CropImageView {

    /** When the crop guidelines show. */
    public enum d {
        ON
    }

    /** A crop's result: c is the cropped image's uri, d the error when the crop failed. */
    public static class b_2 implements Parcelable {
        public final Uri c;
        public final Exception d;

        public b_2(Uri c, Exception d) {
            this.c = c;
            this.d = d;
        }

        protected b_2(Parcel in) {
            c = in.readParcelable(Uri.class.getClassLoader());
            d = (Exception) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(c, flags);
            dest.writeSerializable(d);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<b_2> CREATOR = new Creator<b_2>() {
            @Override
            public b_2 createFromParcel(Parcel in) {
                return new b_2(in);
            }

            @Override
            public b_2[] newArray(int size) {
                return new b_2[size];
            }
        };
    }
}
