package androidx.databinding;

/**
 * Stand-in for the data-binding component handed to the bindings; it carries nothing here.
 */
public interface DataBindingComponent {
}
