package androidx.appcompat.app;

import android.content.DialogInterface;

/**
 * Stand-in for the support library's alert controller; only its parameter holder b_2 is used.
 */
public class AlertController {

    /** The parameters of an alert dialog, filled by the callers before b.b.k.k.a_2.a(). */
    public static class b_2 {
        /** Icon resource id. */
        public int c;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
