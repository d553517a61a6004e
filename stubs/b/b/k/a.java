package b.b.k;

import android.app.ActionBar;

/**
 * Stand-in for the support library's action bar: a(title) sets the title, c(true) shows the up
 * arrow.
 */
public class a {
    private final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void c(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
