package b.b.k;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

/**
 * Stand-in for the support library's activity base: an Activity with the action bar of the app's
 * theme. s() gives the action bar; w() is up navigation, reached from the up arrow.
 */
public class l extends Activity {

    public a s() {
        return new a(getActionBar());
    }

    /** Navigates to the declared parent activity; with none declared, does nothing and returns false. */
    public boolean w() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent == null) {
            return false;
        }
        navigateUpTo(upIntent);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return w();
        }
        return super.onOptionsItemSelected(item);
    }
}
