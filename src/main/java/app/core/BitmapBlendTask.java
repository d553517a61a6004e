/*
 * Shows the activity's filteredBitmap in the preview once a filter run has made it, finding the
 * activity by unwrapping the progress dialog's context. The task must still hold its
 * progressDialog when this runs.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;

import com.renlerel.bokeheffects.EffectsActivity;

/**
 * Posted to the UI thread by FilterApplyTask once filteredBitmap is made: shows it in the
 * preview, where Apply and Cancel read it. The activity is reached through the task's progress
 * dialog, whose context wraps it.
 */
public class BitmapBlendTask implements Runnable {
    public final EffectsActivity.FilterApplyTask task;

    public BitmapBlendTask(EffectsActivity.FilterApplyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Context context = task.progressDialog.getContext();
        // Each step goes one wrapper deeper; a context that is neither the activity nor a
        // ContextWrapper makes the cast throw.
        while (!(context instanceof EffectsActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        EffectsActivity activity = (EffectsActivity) context;
        activity.previewImage.setImageBitmap(activity.filteredBitmap);
    }
}
