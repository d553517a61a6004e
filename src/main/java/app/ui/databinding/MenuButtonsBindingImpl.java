/*
 * Concrete binding for the menu layout, built the same way as the effects binding. Ids map to
 * slots 1 to 5, the public constructor collects views by slot, and the private constructor casts
 * them into MenuButtonsBinding. Its root RelativeLayout is kept in this class rather than in the
 * superclass. Its only state is a dirty flag that is read and written under the instance lock.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renlerel.bokeheffects.R;

public class MenuButtonsBindingImpl extends MenuButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate, 1);
        sViewsWithIds.put(R.id.more, 2);
        sViewsWithIds.put(R.id.camera, 3);
        sViewsWithIds.put(R.id.gallery, 4);
        sViewsWithIds.put(R.id.share_app, 5);
    }

    public final RelativeLayout root;
    /**
     * Starts at -1 so that hasPendingBindings reports true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public MenuButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private MenuButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass, not slot order: camera is slot 3, gallery 4, more
        // 2, rate 1 and share_app 5.
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[2], (ImageView) bindings[1], (ImageView) bindings[5]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    // Collects the layout's views into an array indexed by their binding slot
    private static Object[] mapBindings(DataBindingComponent bindingComponent, View root) {
        // Six entries cover slot 0 for the root plus the five mapped buttons.
        Object[] bindings = new Object[6];
        ViewDataBinding.mapBindings(bindingComponent, root, bindings, sViewsWithIds, true);
        return bindings;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Resets the flag to exactly 1 and requests a rebind after releasing the lock. executeBindings
     * then only clears the flag.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
