/*
 * Finds the launcher activity through the package manager rather than by class name, so it follows
 * whatever the manifest declares. launch() then drives that activity to resumed with focus, drains
 * the main looper, and hands the decor view to print(). print() walks the decor view depth-first
 * before the whole window is drawn into a bitmap.
 */
package com.renlerel.bokeheffects;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start on this machine, where Robolectric is the Android host: launches the activity
 * the manifest names for MAIN/LAUNCHER (App is created first), gives it window focus, prints the
 * views on screen and writes target/screen.png. Run: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        // Limiting the intent to the app's own package keeps resolveActivity to this app's
        // manifest entries.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity gives null when no activity declares MAIN/LAUNCHER, and then this line
        // throws NullPointerException.
        Intent launch = new Intent(main).setComponent(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(main, 0).getComponentInfo().getComponentName());
        // Loading the class by name means the test needs no compile-time reference to the launcher
        // activity. asSubclass throws ClassCastException for a class that isn't an Activity.
        // setup() runs create, start, post-create, resume and visible.
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().windowFocusChanged(true).get();
        // Runs whatever the activity posted to the main looper during start-up, so the printed
        // tree and the picture include that work.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(decor, "  ");
        // The size comes from the layout pass that setup() triggered; Bitmap.createBitmap throws
        // IllegalArgumentException if either dimension is zero.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory (the project root under Maven), and
        // FileOutputStream throws if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/screen.png");
    }

    private static void print(View view, String indent) {
        // An invisible or gone view drops its whole subtree from the listing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName throws Resources.NotFoundException for an id that is not a resource
        // id.
        String id = view.getId() == View.NO_ID ? "" : " id/" + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) {
            // Each level adds two spaces: the decor view prints at two spaces, its children at
            // four, and so on.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
