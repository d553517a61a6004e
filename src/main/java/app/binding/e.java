package app.binding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.ui.databinding.EffectsLayoutBindingImpl;
import app.ui.databinding.MenuButtonsBindingImpl;

import com.renlerel.bokeheffects.R;

/**
 * Sets an activity's content view and returns the binding of that layout, made from its root.
 */
public class e {
    public static ViewDataBinding a(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (layoutId == R.layout.activity_effects) {
            return new EffectsLayoutBindingImpl(null, root);
        }
        return new MenuButtonsBindingImpl(null, root);
    }
}
