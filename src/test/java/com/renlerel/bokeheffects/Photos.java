/*
 * Shared fixtures for the activity tests. write() and solid() make PNG files from plain bitmaps,
 * and effects() builds EffectsActivity from an intent shaped like the crop screen's success
 * result. idle(), shown() and assertColour() help inspect what the screen then shows. effects()
 * swaps AsyncTask's executor for an inline one before the activity starts, so background work
 * finishes during setup. The idle() that follows delivers the posted results, and callers can
 * assert straight after.
 */
package com.renlerel.bokeheffects;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.theartofdev.edmodo.cropper.CropImage;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

/** Test photos, and the edit screen opened on one as the crop screen's result opens it. */
final class Photos {
    static final int COLOUR = 0xFF406080;

    /**
     * Overwrites any file of that name. PNG is lossless, so quality 100 has no effect and the
     * pixels read back exact.
     */
    static File write(File dir, Bitmap bitmap, String name) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * FileProvider keeps each authority's roots in a static map from its first use, and every test
     * here has its own external storage folder: a test that shares files forgets the last one's.
     */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // Reaches FileProvider's private static cache by reflection. Clearing it makes the next
        // provider lookup rebuild its roots from the current storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static Bitmap solid(int width, int height, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** EffectsActivity on a 40x40 photo, after its first window focus; tasks run inline. */
    static ActivityController<EffectsActivity> effects(Context context) throws IOException {
        // Always written as crop.png in the cache dir, so a second call in the same test
        // overwrites the first.
        return effects(Uri.fromFile(write(context.getCacheDir(), solid(40, 40, COLOUR), "crop.png")));
    }

    static ActivityController<EffectsActivity> effects(Uri cropped) {
        // Set before the activity is built, so tasks started in onCreate or on the focus change
        // run on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Shaped like a successful crop: the uri with a null error, under the extra that
        // CropImage.getActivityResult reads.
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new CropImage.ActivityResult(cropped, null));
        ActivityController<EffectsActivity> controller =
                Robolectric.buildActivity(EffectsActivity.class, intent).setup().windowFocusChanged(true);
        // Drains what onCreate and the focus change posted, including the post-execute callbacks
        // of the inline tasks.
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view shows anything other than a BitmapDrawable, and
        // NullPointerException if it shows no drawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Asserts each colour channel within 2 of the expected. */
    static void assertColour(int expected, int actual) {
        // Alpha is not compared. The tolerance of 2 absorbs JPEG rounding: an expected channel of
        // 0x40 accepts anything from 0x3E to 0x42.
        assertEquals(Color.red(expected), Color.red(actual), 2);
        assertEquals(Color.green(expected), Color.green(actual), 2);
        assertEquals(Color.blue(expected), Color.blue(actual), 2);
    }
}
