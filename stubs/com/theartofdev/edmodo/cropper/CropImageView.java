/*
 * Imitates the cropper view with only the ON guidelines value; the library also offers OFF and
 * ON_TOUCH.
 */
package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the cropper library's view class; only its guidelines setting is used.
 */
public class CropImageView {

    /** When the crop guidelines show. */
    public enum Guidelines {
        ON
    }
}
