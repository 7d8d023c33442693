/*
 * Copies one picked photo from a content URI into the app's external files directory, reports it
 * as a MediaObject, and adds two small string helpers. getPhotoFromAction takes a bare file name
 * from the provider's DATA column, or else from the URI's last path segment. It then calls
 * saveTempFile to stream the bytes and calls ListFileSuccess only when the copy returns "SUCCESS"
 * and the file exists. Exceptions are caught and printed, so a failure produces no callback at
 * all. formatTime renders millisecond durations for list rows.
 */
package com.norbedex.cast.ui.tablayout.cast.async;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.documentfile.provider.DocumentFile;

import com.norbedex.cast.ui.tablayout.cast.callbacks.ListFileSuccess;
import com.norbedex.cast.ui.tablayout.cast.model.MediaObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;

public class FileUtils {
    /**
     * Shared static status of the latest getPhotoFromAction copy, overwritten on each call.
     */
    static String result = "ERROR";

    public static void getPhotoFromAction(Activity activity, Uri uri, ListFileSuccess listFileSuccess) {
        final ArrayList<MediaObject> mediaPhotoDataList = new ArrayList<>();
        try {
            String originalFileName = "";
            // A document URI is first resolved through DocumentFile; both branches then read the
            // same first cursor row.
            if (DocumentFile.isDocumentUri(activity, uri)) {
                DocumentFile documentFile = DocumentFile.fromSingleUri(activity, uri);
                Uri photoUri = documentFile.getUri();
                if (photoUri != null) {
                    // Column 0 is MediaColumns.DATA; the bucket column is requested but never
                    // read.
                    Cursor cursor = activity.getContentResolver().query(photoUri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        while (cursor.moveToNext()) {
                            try {
                                originalFileName = cursor.getString(0);
                            } catch (Exception e) {
                                originalFileName = "";
                            }
                            String dataPath = "";
                            try {
                                dataPath = cursor.getString(0);
                            } catch (Exception e) {
                                dataPath = "";
                            }

                            if (!dataPath.contains("/")) {
                                originalFileName = dataPath;
                            }
                            // Only the first row is used.
                            break;
                        }
                    }
                }
            } else {
                final Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            originalFileName = cursor.getString(0);
                        } catch (Exception e) {
                            originalFileName = "";
                        }

                        String dataPath = "";
                        try {
                            dataPath = cursor.getString(0);
                        } catch (Exception e) {
                            dataPath = "";
                        }

                        if (!dataPath.contains("/")) {
                            originalFileName = dataPath;
                        }
                        break;
                    }
                }
            }
            // Blank here means null or empty. In that case the URI's last path segment is used
            // with "primary:" removed, e.g. "primary:DCIM/a.jpg" becomes "DCIM/a.jpg".
            if (isBlankString(originalFileName)) {
                originalFileName = uri.getLastPathSegment().replace("primary:", "");
            }
            // Keeps the text after the last slash, so "DCIM/a.jpg" gives "a.jpg"; a name with no
            // slash passes through unchanged.
            final String[] splits = originalFileName.split("/");
            if (splits != null && splits.length > 0) {
                originalFileName = splits[splits.length - 1];
            }
            result = FileUtils.saveTempFile(uri, originalFileName, activity);
            if (result.equals("SUCCESS")) {
                // Built the same way as saveTempFile's target path, so this checks the file that
                // was just written.
                String filePath = activity.getExternalFilesDir(null).getPath() + File.separator + originalFileName;
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    // The name serves as both of the first two constructor arguments, and the
                    // callback receives a one-element list.
                    mediaPhotoDataList.add(new MediaObject(originalFileName, originalFileName, filePath));
                    listFileSuccess.onSuccess(mediaPhotoDataList);
                }
            }
        } catch (Exception e) {
            // Any exception ends here, and the listener is not called.
            e.printStackTrace();
        }
    }

    // Copies a content:// uri into the app's external files dir; returns "SUCCESS" or "ERROR".
    public static String saveTempFile(Uri uri, String fileName, Activity activity) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String status = "ERROR";
        try {
            // Any scheme other than content skips the copy and returns "ERROR".
            if (uri.getScheme().equals("content")) {
                String filePath = activity.getExternalFilesDir(null).getPath() + File.separatorChar + fileName;
                inputStream = new BufferedInputStream(activity.getContentResolver().openInputStream(uri));
                // false opens the file for overwrite, so an existing file with the same name is
                // replaced rather than appended to.
                outputStream = new BufferedOutputStream(new FileOutputStream(filePath, false));
                byte[] buffer = new byte[1024];
                int read;
                // Copies 1024-byte chunks until read returns -1 at the end of the stream.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                // Set only after the whole stream has been copied; an exception before this point
                // leaves "ERROR".
                status = "SUCCESS";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }

    /**
     * Returns true only for null or the empty string.
     */
    public static boolean isBlankString(String str) {
        if (str != null) {
            int length = str.length();
            if (length != 0) {
                for (int i = 0; i < length; i++) {
                    if (!Character.isWhitespace(str.charAt(i))) {
                        return false;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Truncates to whole seconds and leaves out the hours field when it is zero. For example,
     * 3725000 ms is 3725 s, which gives 1 h, 2 min, 5 s and "1:02:05"; 65000 ms gives "1:05".
     */
    public static String formatTime(long millis) {
        int seconds = (int) (millis / 1000);
        int hours = seconds / 3600;
        seconds = seconds % 3600;
        int mins = seconds / 60;
        int secs = seconds % 60;

        String time;
        if (hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            time = String.format(Locale.US, "%d:%02d:%02d", hours, mins, secs);
        } else {
            time = String.format(Locale.US, "%d:%02d", mins, secs);
        }
        return time;
    }
}
