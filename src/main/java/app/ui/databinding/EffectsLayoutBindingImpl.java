/*
 * Concrete binding for the effects layout. A static table gives each view id of the layout a slot
 * number, the public constructor gathers the inflated views into an array by those slots, and the
 * private constructor casts each slot to its type and hands it to EffectsLayoutBinding. It
 * declares no bindable variables, so its binding state is a single dirty flag guarded by the
 * instance lock. invalidateAll sets the flag, hasPendingBindings reads it, and executeBindings
 * clears it without touching any view.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlerel.bokeheffects.R;

public class EffectsLayoutBindingImpl extends EffectsLayoutBinding {

    /**
     * Maps each view id to its slot in the bindings array, slots 1 through 50. Slot 0 is left for
     * the root view, which has no entry here.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adViewContainer, 1);
        sViewsWithIds.put(R.id.imagelinear, 2);
        sViewsWithIds.put(R.id.ImageSearch, 3);
        sViewsWithIds.put(R.id.tab1, 4);
        sViewsWithIds.put(R.id.text_effects, 5);
        sViewsWithIds.put(R.id.apply_overlay_layout, 6);
        sViewsWithIds.put(R.id.cancel_overlay, 7);
        sViewsWithIds.put(R.id.apply_overlay, 8);
        sViewsWithIds.put(R.id.ind1, 9);
        sViewsWithIds.put(R.id.tab2, 10);
        sViewsWithIds.put(R.id.text_overlay, 11);
        sViewsWithIds.put(R.id.apply_effect_layout, 12);
        sViewsWithIds.put(R.id.apply_effect, 13);
        sViewsWithIds.put(R.id.cancel_effect, 14);
        sViewsWithIds.put(R.id.ind2, 15);
        sViewsWithIds.put(R.id.seek1layout, 16);
        sViewsWithIds.put(R.id.seekbar1, 17);
        sViewsWithIds.put(R.id.seek2layout, 18);
        sViewsWithIds.put(R.id.seekbar2, 19);
        sViewsWithIds.put(R.id.horizontalscroll, 20);
        sViewsWithIds.put(R.id.effectslayout, 21);
        sViewsWithIds.put(R.id.brannan, 22);
        sViewsWithIds.put(R.id.gotham, 23);
        sViewsWithIds.put(R.id.lordkelvin, 24);
        sViewsWithIds.put(R.id.neshwille, 25);
        sViewsWithIds.put(R.id.xdr, 26);
        sViewsWithIds.put(R.id.burn, 27);
        sViewsWithIds.put(R.id.wintage, 28);
        sViewsWithIds.put(R.id.goldrush, 29);
        sViewsWithIds.put(R.id.hollywood, 30);
        sViewsWithIds.put(R.id.greenworld, 31);
        sViewsWithIds.put(R.id.curve1, 32);
        sViewsWithIds.put(R.id.curve2, 33);
        sViewsWithIds.put(R.id.curve3, 34);
        sViewsWithIds.put(R.id.curve4, 35);
        sViewsWithIds.put(R.id.curve6, 36);
        sViewsWithIds.put(R.id.curve7, 37);
        sViewsWithIds.put(R.id.curve8, 38);
        sViewsWithIds.put(R.id.curve9, 39);
        sViewsWithIds.put(R.id.curve10, 40);
        sViewsWithIds.put(R.id.curve11, 41);
        sViewsWithIds.put(R.id.magiclayout, 42);
        sViewsWithIds.put(R.id.typelayout, 43);
        sViewsWithIds.put(R.id.cross, 44);
        sViewsWithIds.put(R.id.screen, 45);
        sViewsWithIds.put(R.id.multiply, 46);
        sViewsWithIds.put(R.id.lighten, 47);
        sViewsWithIds.put(R.id.rotate, 48);
        sViewsWithIds.put(R.id.ok, 49);
        sViewsWithIds.put(R.id.effects_progressBar, 50);
    }

    /**
     * Starts nonzero, so hasPendingBindings() reports true until executeBindings() clears it. The
     * constructor's call to invalidateAll() then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Runs mapBindings in the argument list, because a constructor that calls this(...) cannot
     * prepare the array in its own body first.
     */
    public EffectsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private EffectsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot from sViewsWithIds. For example, bindings[13] holds the view with
        // id apply_effect, is passed as the applyEffect argument and ends up in applyEffectText.
        // Slot 0 is cast to RelativeLayout, so the layout's root must be one.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (RelativeLayout) bindings[1],
                (TextView) bindings[13], (LinearLayout) bindings[12], (TextView) bindings[8],
                (LinearLayout) bindings[6], (ImageView) bindings[22], (ImageView) bindings[27],
                (ImageView) bindings[14], (ImageView) bindings[7], (ImageView) bindings[44],
                (ImageView) bindings[32], (ImageView) bindings[40], (ImageView) bindings[41],
                (ImageView) bindings[33], (ImageView) bindings[34], (ImageView) bindings[35],
                (ImageView) bindings[36], (ImageView) bindings[37], (ImageView) bindings[38],
                (ImageView) bindings[39], (ProgressBar) bindings[50], (LinearLayout) bindings[21],
                (ImageView) bindings[29], (ImageView) bindings[23], (ImageView) bindings[31],
                (ImageView) bindings[30], (HorizontalScrollView) bindings[20], (LinearLayout) bindings[2],
                (View) bindings[9], (View) bindings[15], (ImageView) bindings[47], (ImageView) bindings[24],
                (LinearLayout) bindings[42], (ImageView) bindings[46], (ImageView) bindings[25],
                (ImageView) bindings[49], (RelativeLayout) bindings[0], (ImageView) bindings[48],
                (ImageView) bindings[45], (LinearLayout) bindings[16], (LinearLayout) bindings[18],
                (SeekBar) bindings[17], (SeekBar) bindings[19], (LinearLayout) bindings[4],
                (LinearLayout) bindings[10], (TextView) bindings[5], (TextView) bindings[11],
                (LinearLayout) bindings[43], (ImageView) bindings[28], (ImageView) bindings[26]);
        // Clears the plain tag on the root layout, then stores this binding under the data binding
        // tag key on the root view, so the binding can be looked up from that view.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by their binding slot
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Sized 51 so that the highest slot, 50 for effects_progressBar, is a valid index.
        Object[] bindings = new Object[51];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables to push into views, so clearing the flag under the lock is
            // all a rebind does.
            mDirtyFlags = 0L;
        }
    }

    /**
     * Sets the flag to exactly 1, dropping any other bits, and calls requestRebind() only after
     * leaving the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            // Later calls to hasPendingBindings return true until executeBindings runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
