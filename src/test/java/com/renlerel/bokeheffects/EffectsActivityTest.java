/*
 * Drives EffectsActivity under Robolectric through its main flows: loading the photo, previewing
 * and applying filters and overlays, blend modes and sliders, tab switching, reset, saving with
 * and without storage permission, and leaving. Photos.effects gives the activity's controller, and
 * Photos also supplies the colour COLOUR and helpers. idle is called after each action that posts
 * work, before the preview is read. The helpers at the bottom recompute expected colours for
 * screen, lighten, multiply and intensity scaling.
 */
package com.renlerel.bokeheffects;

import static com.renlerel.bokeheffects.Photos.COLOUR;
import static com.renlerel.bokeheffects.Photos.assertColour;
import static com.renlerel.bokeheffects.Photos.idle;
import static com.renlerel.bokeheffects.Photos.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectsActivityTest {
    /**
     * Robolectric's application context, used for strings, resources and files.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void firstFocusLoadsPhotoAndDrawsThumbnails() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        // The preview pixel must equal COLOUR exactly, so loading applies no filter.
        assertEquals(COLOUR, shown(activity.previewImage).getPixel(20, 20));
        assertTrue(activity.thumbSize > 0);
        for (ImageView view : filterViews(activity)) {
            assertEquals(activity.thumbSize, shown(view).getWidth());
        }
        // magicLayout holds one child per overlay resource id.
        assertEquals(activity.overlayIds.length, activity.magicLayout.getChildCount());
    }

    @Test
    public void unreadablePhotoToastsAndCloses() {
        // none.png is never created, so opening it fails; the activity must toast and finish.
        EffectsActivity activity = Photos.effects(Uri.fromFile(new File(context.getCacheDir(), "none.png"))).get();
        assertEquals(context.getString(R.string.memory_unmount), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyFilterPreviewsThenApplyOrCancel() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        // Kept so that each cancel can be checked against the very same loaded bitmap.
        Bitmap photo = activity.originalBitmap;
        for (ImageView view : filterViews(activity)) {
            view.performClick();
            idle();
            // assertSame checks the bitmap object itself, not equal pixels.
            assertSame(activity.filteredBitmap, shown(activity.previewImage));
            assertNotEquals(COLOUR, activity.filteredBitmap.getPixel(20, 20));
            assertEquals(View.VISIBLE, activity.binding.applyEffectLayout.getVisibility());
            // Cancel must bring back the same originalBitmap object, so the next filter again
            // starts from the photo.
            activity.binding.cancelEffectButton.performClick();
            assertSame(photo, shown(activity.previewImage));
        }
        activity.gothamImage.performClick();
        idle();
        // After Apply, originalBitmap and filteredBitmap are one object, so later filters build on
        // the result.
        activity.binding.applyEffectText.performClick();
        assertSame(activity.filteredBitmap, activity.originalBitmap);
        assertEquals(View.INVISIBLE, activity.binding.applyEffectLayout.getVisibility());
    }

    @Test
    public void overlayBlendsInEachModeAndRotateKeepsTheMode() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        // The expected blend pairs the overlay resource's pixel (0, 0) with COLOUR and is compared
        // at preview pixel (5, 5).
        int overlay = BitmapFactory.decodeResource(context.getResources(), activity.overlayIds[3]).getPixel(0, 0);
        // Thumbnail 3 picks overlay 3, whose resource colour the expected values use.
        activity.thumbnailViews[3].performClick();
        idle();
        // Mode 1 is screen, the result right after an overlay is picked.
        assertColour(blend(COLOUR, overlay, 1), shown(activity.previewImage).getPixel(5, 5));
        activity.lightenButton.performClick();
        idle();
        assertColour(blend(COLOUR, overlay, 2), shown(activity.previewImage).getPixel(5, 5));
        activity.multiplyButton.performClick();
        idle();
        assertColour(blend(COLOUR, overlay, 3), shown(activity.previewImage).getPixel(5, 5));
        // rotation becomes 90, and the multiply result at (5, 5) must be unchanged afterwards.
        activity.rotateButton.performClick();
        idle();
        assertEquals(90, activity.rotation);
        assertColour(blend(COLOUR, overlay, 3), shown(activity.previewImage).getPixel(5, 5));
    }

    @Test
    public void slidersRecomposeIntensityAndOpacityOnRelease() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        int overlay = BitmapFactory.decodeResource(context.getResources(), activity.overlayIds[0]).getPixel(0, 0);
        activity.thumbnailViews[0].performClick();
        idle();
        int screen = blend(COLOUR, overlay, 1);
        activity.intensitySeekBar.setProgress(50);
        release(activity.intensitySeekBar);
        // The expected colour is the screen result with each channel scaled by 0.5.
        assertColour(scale(screen, 0.5f), shown(activity.previewImage).getPixel(5, 5));
        activity.opacitySeekBar.setProgress(0);
        release(activity.opacitySeekBar);
        // Opacity 0 leaves the photo's own colour.
        assertColour(COLOUR, shown(activity.previewImage).getPixel(5, 5));
    }

    @Test
    public void overlayOkKeepsCrossDropsAndApplyCommits() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        Bitmap photo = activity.originalBitmap;
        activity.thumbnailViews[1].performClick();
        idle();
        // Picking an overlay opens typeLayout; the cross closes it, drops the blend and shows the
        // overlay row again.
        assertEquals(View.VISIBLE, activity.typeLayout.getVisibility());
        activity.crossButton.performClick();
        assertSame(photo, shown(activity.previewImage));
        assertEquals(View.GONE, activity.typeLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.magicLayout.getVisibility());

        activity.thumbnailViews[1].performClick();
        idle();
        Bitmap blended = shown(activity.previewImage);
        // OK keeps the blended bitmap in the preview; only Cancel on the overlay bar goes back to
        // the photo.
        activity.okButton.performClick();
        assertSame(blended, shown(activity.previewImage));
        activity.binding.cancelOverlayButton.performClick();
        assertSame(photo, shown(activity.previewImage));

        activity.thumbnailViews[1].performClick();
        idle();
        // Apply commits: the shown bitmap becomes originalBitmap and no longer has COLOUR at (5,
        // 5).
        activity.binding.applyOverlayText.performClick();
        assertSame(shown(activity.previewImage), activity.originalBitmap);
        assertNotEquals(COLOUR, activity.originalBitmap.getPixel(5, 5));
        assertEquals(View.INVISIBLE, activity.binding.applyOverlayLayout.getVisibility());
    }

    @Test
    public void tabsSwitchRowsUnlessAnApplyBarIsUp() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        activity.binding.textOverlay.performClick();
        assertEquals(View.VISIBLE, activity.magicLayout.getVisibility());
        assertEquals(View.GONE, activity.effectsLayout.getVisibility());
        activity.binding.textEffects.performClick();
        assertEquals(View.GONE, activity.magicLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.effectsLayout.getVisibility());

        // While an effect waits for Apply or Cancel, the tabs must not switch the rows.
        activity.curve1Image.performClick();
        idle();
        activity.binding.textOverlay.performClick();
        activity.binding.textEffects.performClick();
        assertEquals(View.GONE, activity.effectsLayout.getVisibility());

        activity.binding.cancelEffectButton.performClick();
        // With an overlay pending, the overlay tab shows typeLayout rather than the thumbnail row.
        activity.thumbnailViews[0].performClick();
        idle();
        activity.binding.textOverlay.performClick();
        assertEquals(View.VISIBLE, activity.typeLayout.getVisibility());
    }

    @Test
    public void longPressResetReloadsThePhoto() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        activity.burnImage.performClick();
        idle();
        activity.binding.applyEffectText.performClick();
        // A long press on the preview asks for confirmation before resetting.
        activity.previewImage.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.really_reset), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After the reset the preview shows the reloaded photo with COLOUR again, and it is
        // originalBitmap itself.
        assertEquals(COLOUR, shown(activity.previewImage).getPixel(20, 20));
        assertSame(activity.originalBitmap, shown(activity.previewImage));

        // A reset while a preview waits for Apply or Cancel brings back the tab that it hid.
        activity.curve1Image.performClick();
        idle();
        // The first reset here runs with an effect pending, the second with an overlay pending.
        confirmReset(activity);
        assertEquals(View.VISIBLE, activity.binding.textOverlay.getVisibility());
        activity.binding.textOverlay.performClick();
        activity.thumbnailViews[0].performClick();
        idle();
        confirmReset(activity);
        assertEquals(View.VISIBLE, activity.binding.textEffects.getVisibility());
        assertEquals(View.VISIBLE, activity.magicLayout.getVisibility());
    }

    /**
     * Long-presses the preview, confirms the reset dialog and lets the posted work finish.
     */
    private static void confirmReset(EffectsActivity activity) {
        activity.previewImage.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void saveWritesJpegAndOpensShare() throws Exception {
        // Granting the permission first lets save go straight to writing the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EffectsActivity activity = Photos.effects(context).get();
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        assertEquals(context.getString(R.string.pic_saved), ShadowToast.getTextOfLatestToast());
        // The share screen gets the saved file's path in the picture extra.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("picture"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "BokehEffects"), saved.getParentFile());
        // Files are named Image followed by digits with a jpg extension, inside the BokehEffects
        // folder.
        assertTrue(saved.getName().matches("Image\\d+\\.jpg"));
        assertColour(COLOUR, BitmapFactory.decodeFile(saved.getPath()).getPixel(20, 20));
    }

    @Test
    public void saveWithoutPermissionAsksAndADenialShowsTheDialog() throws Exception {
        EffectsActivity activity = Photos.effects(context).get();
        shadowOf(activity).clickMenuItem(R.id.save);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Without the permission, save asks for it with request code 2 and writes nothing yet.
        assertEquals(2, asked.requestCode);
        // Answers the request as denied, as the system would.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // The denial dialog is an AppCompat dialog, so its title is read from the alertTitle view.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Permission", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Its positive button asks again: a new request object with the same code.
        assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // No folder is created while the permission is missing.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BokehEffects").exists());
    }

    @Test
    public void backAndUpAskBeforeLeavingAndDestroyRemovesTemp() throws Exception {
        ActivityController<EffectsActivity> controller = Photos.effects(context);
        EffectsActivity activity = controller.get();
        // Up and Back both open the exit dialog; the activity finishes only after the positive
        // button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(context.getString(R.string.really_exit), shadowOf(dialog).getTitle());
        // Showing the dialog alone must not finish the activity.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());

        // The nested file shows that destroy removes BokehEffectsTemp itself, subfolders included,
        // not only its top-level files.
        File temp = new File(Environment.getExternalStorageDirectory(), "BokehEffectsTemp/a");
        assertTrue(temp.mkdirs() && new File(temp, "b.jpg").createNewFile());
        controller.destroy();
        assertFalse(temp.getParentFile().exists());
    }

    /**
     * Every filter thumbnail the tests click.
     */
    private static ImageView[] filterViews(EffectsActivity a) {
        return new ImageView[] {a.xdrImage, a.neshwilleImage, a.lordKelvinImage, a.gothamImage,
                a.brannanImage, a.burnImage, a.wintageImage, a.goldrushImage, a.hollywoodImage,
                a.greenworldImage, a.curve1Image, a.curve2Image, a.curve3Image, a.curve4Image,
                a.curve6Image, a.curve7Image, a.curve8Image, a.curve9Image, a.curve10Image,
                a.curve11Image};
    }

    /** Ends a drag on the slider, as the finger lifting does. */
    private static void release(SeekBar bar) {
        // setProgress alone does not reach onStopTrackingTouch, so the listener is called
        // directly.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** Screen (1), lighten (2) or multiply (3) of two opaque colours. */
    private static int blend(int a, int b, int mode) {
        int[] out = new int[3];
        int[] x = {Color.red(a), Color.green(a), Color.blue(a)};
        int[] y = {Color.red(b), Color.green(b), Color.blue(b)};
        for (int i = 0; i < 3; i++) {
            out[i] = mode == 1 ? 255 - (255 - x[i]) * (255 - y[i]) / 255
                    : mode == 2 ? Math.max(x[i], y[i]) : x[i] * y[i] / 255;
        }
        return Color.rgb(out[0], out[1], out[2]);
    }

    /**
     * Rounds each scaled channel as StrengthFilter does and returns an opaque colour.
     */
    private static int scale(int colour, float strength) {
        return Color.rgb(Math.round(Color.red(colour) * strength), Math.round(Color.green(colour) * strength),
                Math.round(Color.blue(colour) * strength));
    }
}
