package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ui.databinding.EffectsLayoutBindingImpl;
import app.ui.databinding.MenuButtonsBindingImpl;

import com.renlerel.bokeheffects.R;

/**
 * Stand-in for the data-binding library's DataBindingUtil and the binding mapper it generates:
 * sets an activity's content view and returns the binding of that layout, made from its root.
 */
public class DataBindingUtil {
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        if (layoutId == R.layout.activity_effects) {
            return (T) new EffectsLayoutBindingImpl(null, root);
        }
        // Other layouts all get MenuButtonsBindingImpl; the library finds each layout's own
        // generated binding.
        return (T) new MenuButtonsBindingImpl(null, root);
    }
}
