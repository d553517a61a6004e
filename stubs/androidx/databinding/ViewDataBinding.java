package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the data-binding base class: maps a layout's views into slots, and runs the
 * pending bindings (a()) when d() asks for them.
 */
public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Runs the pending bindings. */
    public abstract void a();

    /** Whether bindings are pending. */
    public abstract boolean c();

    /** Asks for the pending bindings to be run on the root's thread. */
    protected void d() {
        root.post(new Runnable() {
            @Override
            public void run() {
                if (c()) {
                    a();
                }
            }
        });
    }

    /**
     * Puts the root at slot 0 and each descendant whose id viewsWithIds lists at its slot.
     */
    protected static void a(b.i.d bindingComponent, View root, Object[] bindings,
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
                a(bindingComponent, child, bindings, viewsWithIds, false);
            }
        }
    }
}
