/*
 * Checks the Share screen, opened on a saved 30x30 magenta file. The screen must show that file
 * and send it through each button as an ACTION_SEND with a readable content uri. It must also
 * toast when the target app is missing, swap a button's art while it is pressed, and finish on Up.
 * open() clears FileProvider's cached roots before writing into this test's external storage,
 * because the uri each button sends has to resolve back to that file.
 */
package com.renlerel.bokeheffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Share open() throws Exception {
        Photos.forgetFileProviderRoots();
        // Where EffectsActivity saves, and where the FileProvider serves from.
        File saved = Photos.write(Environment.getExternalStorageDirectory(), Photos.solid(30, 30, Color.MAGENTA), "Image1.jpg");
        return Robolectric.buildActivity(Share.class,
                new Intent(context, Share.class).putExtra("picture", saved.getPath())).setup().get();
    }

    @Test
    public void showsTheImageAndSendsItToEachTarget() throws Exception {
        Share share = open();
        // Magenta at (5,5) shows the view displays the decoded file; PNG keeps the colour exact,
        // so no tolerance is needed.
        assertEquals(Color.MAGENTA, Photos.shown(share.savedImageView).getPixel(5, 5));
        // Matched to buttons by index: the generic share button sends with no package set, and
        // each of the others targets one app's package.
        String[] packages = {null, "com.facebook.katana", "com.instagram.android", "com.whatsapp"};
        ImageView[] buttons = {share.shareButton, share.facebookButton, share.instagramButton, share.whatsappButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent sent = shadowOf(share).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals("image/png", sent.getType());
            assertEquals(packages[i], sent.getPackage());
            // Without the read-grant flag, the receiving app could not open the content uri.
            assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
            // Reading the stream back through the content resolver and comparing its length with
            // imageFile shows the uri resolves to that same file.
            try (InputStream in = context.getContentResolver().openInputStream(stream)) {
                assertEquals(share.imageFile.length(), in.readAllBytes().length);
            }
        }
    }

    @Test
    public void missingTargetToasts() throws Exception {
        Share share = open();
        // With activity checks on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent; that is the path that must toast and start nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        share.whatsappButton.performClick();
        assertNull(shadowOf(share).getNextStartedActivity());
        assertEquals("App is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchSwapsTheButtonArtAndUpGoesBack() throws Exception {
        Share share = open();
        // Drawables from the same resource share a ConstantState, so comparing it detects the art
        // swap without comparing pixels.
        Object art = share.facebookButton.getDrawable().getConstantState();
        share.facebookButton.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        Object pressed = share.facebookButton.getDrawable().getConstantState();
        assertNotEquals(art, pressed);
        share.facebookButton.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        assertEquals(art, share.facebookButton.getDrawable().getConstantState());

        // android.R.id.home is the action bar's Up button.
        shadowOf(share).clickMenuItem(android.R.id.home);
        assertTrue(share.isFinishing());
    }

    private static MotionEvent touch(int action) {
        // Down time and event time are equal, (5,5) lies inside the button, and the meta state is
        // 0.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 5, 5, 0);
    }
}
