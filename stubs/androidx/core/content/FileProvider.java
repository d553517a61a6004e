package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the support library's FileProvider. a(context, authority) gives the b_2 that turns
 * a file into a content:// uri under that authority; the provider, declared in the manifest, serves
 * those uris back for reading and writing.
 */
public class FileProvider extends ContentProvider {

    public static b_2 a(Context context, String authority) {
        return new b_2(authority);
    }

    /** Maps files to content uris of one authority: the uri's path is the file's absolute path. */
    public static class b_2 {
        private final String authority;

        b_2(String authority) {
            this.authority = authority;
        }

        public Uri a(File file) {
            return new Uri.Builder().scheme("content").authority(authority)
                    .path(file.getAbsolutePath()).build();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
