package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding base class: maps a layout's views into slots, and runs the
 * pending bindings (executeBindings()) when requestRebind() asks for them.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Runs the pending bindings. */
    public abstract void executeBindings();

    /** Whether bindings are pending. */
    public abstract boolean hasPendingBindings();

    /** Asks for the pending bindings to be run on the root's thread. */
    protected void requestRebind() {
        // Every call posts a new runnable here, while the library skips a request when a rebind is
        // already pending.
        root.post(new Runnable() {
            @Override
            public void run() {
                if (hasPendingBindings()) {
                    executeBindings();
                }
            }
        });
    }

    /**
     * Puts the root at slot 0 and each descendant whose id viewsWithIds lists at its slot.
     */
    protected static void mapBindings(DataBindingComponent bindingComponent, View root, Object[] bindings,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (isRoot) {
            bindings[0] = root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                int slot = viewsWithIds.get(child.getId(), -1);
                if (slot >= 0) {
                    bindings[slot] = child;
                }
                mapBindings(bindingComponent, child, bindings, viewsWithIds, false);
            }
        }
    }
}
