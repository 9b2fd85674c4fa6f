package utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The path on the device of a file picked with ACTION_GET_CONTENT, for MainActivity's GPS import.
 */
public class FilePath {

    /**
     * file:// gives its path; a document of the storage or downloads provider gives the file it
     * names; any other content:// gives its _data column. null when the Uri names no file path.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String id = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // "primary:Download/gps.txt"
                String[] partes = id.split(":", 2);
                if ("primary".equalsIgnoreCase(partes[0]) && partes.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + partes[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // "raw:/storage/emulated/0/Download/gps.txt" or the download's number
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                Uri descarga = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                return getDataColumn(context, descarga);
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
