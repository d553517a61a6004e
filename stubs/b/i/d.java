package b.i;

/**
 * Stand-in for the data-binding component handed to the bindings; it carries nothing here.
 */
public interface d {
}
