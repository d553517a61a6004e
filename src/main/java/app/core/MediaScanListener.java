/*
 * Logs each finished media scan; it keeps no state, so one instance serves any number of scans.
 */
package app.core;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Told by the media scanner when a saved image has been scanned; it logs the path and uri.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    /** The save task that hands this listener on; the log needs nothing from it. */
    public MediaScanListener(Object saveTask) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri is null when the scan failed, and the concatenation then shows it as null.
        Log.i("ExternalStorage", "Scanned " + path + " -> uri=" + uri);
    }
}
