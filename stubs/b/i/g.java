package b.i;

/**
 * Stand-in for the data-binding library's resource ids.
 */
public class g {
    public static class a_2 {
        /** The tag key under which a layout's root keeps its binding. */
        public static final int dataBinding = com.renlerel.bokeheffects.R.id.dataBinding;
    }
}
