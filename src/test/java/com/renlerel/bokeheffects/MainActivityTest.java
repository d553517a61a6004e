/*
 * Drives MainActivity's entry points: the gallery and camera flows through their permission
 * requests, the crop screen and on to EffectsActivity, the denied-permission dialog, and the
 * share, rate and more buttons. Each test clicks a bound button and reads the intents and
 * permission requests that ShadowActivity recorded. It then feeds results back the way the system
 * would, through receiveResult or onRequestPermissionsResult. The crop step runs CropImageActivity
 * on the very intent MainActivity started and forwards its result.
 */
package com.renlerel.bokeheffects;

import static com.renlerel.bokeheffects.Photos.assertColour;
import static com.renlerel.bokeheffects.Photos.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * One result per permission, matching the single-permission arrays that grant() passes.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test method, so every test gets its own activity,
     * already taken through resume by setup().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    @Test
    public void galleryAsksForStorageThenPicksCropsAndOpensTheEditScreen() throws Exception {
        activity.binding.galleryButton.performClick();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(2, STORAGE);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 60x20 red photo with columns 20 to 39 green. The crop keeps the full width when it
        // can: height = round(60*Y/X), which is more than 20 for 1:1, so the height drops to 20
        // and the width becomes 20. The left edge is (60-20)/2 = 20, exactly the green band. The
        // asserted 20x20 therefore also shows that MainActivity asks for a 1:1 ratio.
        Bitmap photo = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        for (int x = 20; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                photo.setPixel(x, y, Color.GREEN);
            }
        }
        Uri picked = Uri.fromFile(Photos.write(context.getCacheDir(), photo, "picked.png"));
        // Hands the picked file back as the chooser's result, which should make MainActivity start
        // the crop on that uri.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap cropped = cropAndOpenEffects(picked);
        assertEquals(20, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
        // The crop is saved as a JPEG, so colours are compared within 2 per channel; x 0 and x 19
        // check both edges of the band.
        assertColour(Color.GREEN, cropped.getPixel(0, 10));
        assertColour(Color.GREEN, cropped.getPixel(19, 10));
    }

    @Test
    public void galleryDeniedShowsPermissionDialog() {
        // The callback is called straight away with a denial for request code 2, with no click
        // before it.
        activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the listener runs only
        // once the main looper is idled.
        idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Image will not be uploaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraAsksForCameraThenStorageThenCapturesIntoTheProviderUri() throws Exception {
        // Clears FileProvider's cached roots so the output uri below maps into this test's
        // external storage folder.
        Photos.forgetFileProviderRoots();
        activity.binding.cameraButton.performClick();
        ShadowActivity.PermissionsRequest camera = shadowOf(activity).getLastRequestedPermission();
        // Camera flow: code 3 asks for CAMERA, and only after that is granted does code 4 ask for
        // storage; the capture starts after both.
        assertEquals(3, camera.requestCode);
        assertEquals(Manifest.permission.CAMERA, camera.requestedPermissions[0]);
        grant(3, Manifest.permission.CAMERA);
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(4, STORAGE);

        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a FileProvider content uri under <package>.provider whose last
        // segment is digits followed by .jpg, such as 12345.jpg.
        assertEquals("content", output.getScheme());
        assertEquals(context.getPackageName() + ".provider", output.getAuthority());
        assertTrue(output.getLastPathSegment().matches("\\d+\\.jpg"));

        // Writing through the content resolver does the camera app's part. The file must then
        // exist at the root of external storage, which checks the provider's path mapping.
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            Photos.solid(30, 30, Color.BLUE).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        assertTrue(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).exists());
        // The capture's uri outlives an activity that the system recreates behind the camera.
        Bundle state = new Bundle();
        // Restoring a new MainActivity from saved state mimics the system recreating it behind the
        // camera. 11 is the capture's request code, and the data is null because the camera writes
        // to EXTRA_OUTPUT.
        controller.saveInstanceState(state);
        MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        recreated.onActivityResult(11, Activity.RESULT_OK, null);
        assertEquals(output, shadowOf(recreated).getNextStartedActivityForResult().intent
                .getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));

        // Back on the original activity, receiveResult finds the request code from the recorded
        // intent, so the same capture result reaches onActivityResult.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // A 30x30 solid square crops 1:1 to itself, so its centre (15,15) stays blue.
        assertColour(Color.BLUE, cropAndOpenEffects(output).getPixel(15, 15));

        // With the camera allowed and storage not, a tap asks again rather than capturing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        activity.binding.cameraButton.performClick();
        // Even with CAMERA still granted, the first request is code 3 again: each tap starts from
        // the camera check.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        grant(3, Manifest.permission.CAMERA);
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void shareRateAndMoreStartTheirIntents() {
        // Share wraps ACTION_SEND in a chooser whose text ends with this package's details?id=
        // query. Rate opens the market: uri for this package, and more opens some other market:
        // uri.
        activity.binding.shareAppButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.renlerel.bokeheffects"));
        activity.binding.rateButton.performClick();
        assertEquals(Uri.parse("market://details?id=com.renlerel.bokeheffects"),
                shadowOf(activity).getNextStartedActivity().getData());
        activity.binding.moreButton.performClick();
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
    }

    private void grant(int requestCode, String permission) {
        // The permission is granted on the application shadow first, so any permission check the
        // activity makes inside its callback already sees it; the order matters.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, new String[] {permission}, GRANTED);
    }

    /** Runs the crop screen that MainActivity started on source; returns what the edit screen gets. */
    private Bitmap cropAndOpenEffects(Uri source) {
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // 203 is the request code that MainActivity must use for the crop screen.
        assertEquals(203, crop.requestCode);
        assertEquals(source, crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
        // setup() runs onCreate, which crops, sets the result and finishes at once, so the result
        // code and intent can be read straight away.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // Forwarding the cropper's result intent to MainActivity should make it start
        // EffectsActivity with that crop result.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        Intent effects = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), effects.getComponent().getClassName());
        // The crop result's uri is a file uri, so getPath() gives a path that BitmapFactory can
        // decode directly.
        return BitmapFactory.decodeFile(CropImage.getActivityResult(effects).getUri().getPath());
    }
}
