/*
 * Packs a list of files into one zip archive, naming each entry by the part of its path after the
 * last slash. The constructor only stores the context, file list and target, and zip does all the
 * work. If any step throws, the target is overwritten with an empty zip copied from the app's
 * assets, so a file is normally left in place even when packing fails.
 */
package de.fenrotia.handhelp;

import android.content.Context;
import android.util.Log;

import de.fenrotia.handhelp.app.HandHelpApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class HH_Lib_ZipCompressor {

    /**
     * Used both as the size of the read array and as the BufferedInputStream buffer size.
     */
    private static final int BUFFER = 2048;
    private static final String EMPTY_ZIP_LOCATION = "DefaultZip.zip";
    private static final String TAG = "HH_Lib_ZipCompressor";

    private Context context;
    private String[] files;
    private String zipFile;

    public HH_Lib_ZipCompressor(Context c, String[] _files, String _zipFile) {
        context = c;
        files = _files;
        zipFile = _zipFile;
    }

    public void zip() {
        try {
            BufferedInputStream origin;
            FileOutputStream dest = new FileOutputStream(zipFile);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte[] data = new byte[BUFFER];

            for (String file : files) {

                Log.d("HH_Log", "Adding: " + file);
                // Null entries in the list are skipped.
                if (file != null) {
                    FileInputStream fi = new FileInputStream(file);
                    origin = new BufferedInputStream(fi, BUFFER);

                    // A path without '/' gives lastIndexOf -1 and keeps the whole name. Two files
                    // with the same base name produce a duplicate entry, which throws and ends in
                    // the empty-zip fallback.
                    ZipEntry entry = new ZipEntry(file.substring(file
                            .lastIndexOf("/") + 1));
                    out.putNextEntry(entry);
                    int count;

                    while ((count = origin.read(data, 0, BUFFER)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }
            }

            // Closing writes the zip's central directory; without it the archive cannot be read.
            out.close();
        } catch (Exception e) {
            HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_ZipCompressor: zip()", e);
            e.printStackTrace();
            try {
                copyEmptyZipToLocation(zipFile);
            } catch (Exception ex) {
                HandHelpApp.INSTANCE.logExceptionToAppCenter("HH_Lib_ZipCompressor: zip()", ex);
                ex.printStackTrace();
            }
        }
    }

    private void copyEmptyZipToLocation(String location) throws IOException {
        // Opening the output first truncates any partial archive that zip left behind.
        OutputStream myOutput = new FileOutputStream(location);

        // the empty zip shipped in the assets is copied to the target
        InputStream myInput = context.getAssets().open(EMPTY_ZIP_LOCATION);
        copy(myInput, myOutput);

    }

    private void copy(InputStream source, OutputStream target) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = source.read(buffer)) != -1) {
                target.write(buffer, 0, length);
            }
        } finally {
            // Both streams close even when a read or write fails.
            source.close();
            target.close();
        }
    }

}
