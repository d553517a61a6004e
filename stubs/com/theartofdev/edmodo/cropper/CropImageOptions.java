package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the cropper library's options, carried to the crop screen in its bundle.
 */
public class CropImageOptions implements Parcelable {
    /**
     * Null by default here, where the library's options start at ON_TOUCH.
     */
    public CropImageView.Guidelines guidelines;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public boolean fixAspectRatio;

    public CropImageOptions() {
    }

    /** Refuses aspect ratios that aren't positive. */
    public void validate() {
        // Only the aspect ratio is checked here; the library's validate checks its other options
        // too.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    protected CropImageOptions(Parcel in) {
        int g = in.readInt();
        guidelines = g < 0 ? null : CropImageView.Guidelines.values()[g];
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        fixAspectRatio = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines == null ? -1 : guidelines.ordinal());
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(fixAspectRatio ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
