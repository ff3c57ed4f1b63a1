/*
 * Keeps PendingRequest objects in one SQLite table so they persist until later, one row per add
 * with the insert time in milliseconds and the request as a Java-serialized blob. A Bundle cannot
 * be Java-serialized, so add first turns the request's arguments into a gzip-compressed,
 * Base64-encoded Parcel string in serializedBundle, and readPendingRequestFromCursor reverses this
 * on every read. Lookups for containment, timestamp and deletion scan all rows, deserialize each
 * one and compare it with equals. One shared instance is created lazily, and the public methods
 * that read or change queued rows are synchronized on it, so they run one at a time across
 * threads.
 */
package de.ellebex.asyncdroid;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class PendingRequestSQLHelper extends SQLiteOpenHelper {

    private static final String TAG = PendingRequestSQLHelper.class.getSimpleName();
    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * partly constructed instance.
     */
    private static volatile PendingRequestSQLHelper instance = null;

    /**
     * Only the first call that creates the instance uses its context; later calls return that
     * instance whatever context they pass.
     */
    public static PendingRequestSQLHelper getInstance(final Context context) {
        if (instance == null) {
            synchronized (PendingRequestSQLHelper.class) {
                if (instance == null) {
                    instance = new PendingRequestSQLHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Table and column names shared by the CREATE statement, the ContentValues writes and the
     * cursor reads.
     */
    class TABLE {
        final static String TABLE_NAME = "pending_requests";

        final static String TIMESTAMP = "timestamp";
        final static String REQUEST = "request";
    }

    private PendingRequestSQLHelper(final Context context) {
        // The database file name comes from the class's simple name; changing the version number
        // from 2 triggers onUpgrade or onDowngrade, which discard every queued request.
        super(context, TAG + ".db", null, 2);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        String timeStampColumn = TABLE.TIMESTAMP + " LONG";
        String objectColumn = TABLE.REQUEST + " blob";
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE.TABLE_NAME + "(" +
                "_id integer primary key autoincrement," +
                timeStampColumn + "," + objectColumn +
                ")");
    }

    /**
     * Drops the whole table, not just its rows, so onCreate must run before the table is used
     * again, as the upgrade and downgrade paths do.
     */
    public void deleteAll(final SQLiteDatabase pDB) {
        pDB.execSQL("DROP TABLE IF EXISTS " + TABLE.TABLE_NAME);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase pDB, final int oldVersion, final int newVersion) {
        // A version change in either direction recreates an empty table instead of migrating
        // stored requests.
        deleteAll(pDB);
        onCreate(pDB);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase pDB, final int oldVersion, final int newVersion) {
        deleteAll(pDB);
        onCreate(pDB);
    }

    /**
     * Moves the Bundle into serializedBundle before Java serialization, because Bundle itself is
     * not Serializable; the caller's request gets its arguments back afterwards.
     */
    public synchronized void add(final PendingRequest request) {
        final SQLiteDatabase db = getWritableDatabase();

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {


            final ContentValues cv = new ContentValues();
            // This is the value getTimeStampWhenAddedToQueue later returns for the matching
            // request.
            cv.put(TABLE.TIMESTAMP, System.currentTimeMillis());

            // The original Bundle reference is kept so it can be put back once the request has
            // been serialized.
            final Bundle arguments = request.arguments;
            if (request.arguments != null) {
                request.serializedBundle = serializeBundle(request.arguments);
                request.arguments = null;
            }

            cv.put(TABLE.REQUEST, serializeObject(request));
            request.arguments = arguments;
            request.serializedBundle = null;

            // Each call inserts a new row, so adding an equal request twice queues it twice.
            db.insert(TABLE.TABLE_NAME, null, cv);

            out.close();
        } catch (final IOException e) {
            Log.e("error writing object", e.toString());
        }

    }

    /**
     * Returns every readable row in the order SQLite yields them, since no sort order is given; an
     * empty table gives an empty list, never null.
     */
    public synchronized List<PendingRequest> getPendingRequestList() {
        final SQLiteDatabase db = getWritableDatabase();

        final Cursor cursor = db.query(TABLE.TABLE_NAME, null, null, null, null, null, null);
        final List<PendingRequest> requests = new ArrayList<PendingRequest>();
        if (cursor.moveToFirst()) {
            do {
                final PendingRequest request = readPendingRequestFromCursor(cursor);
                // A row that cannot be read is left out.
                if (request != null) {
                    requests.add(request);
                }
            } while (cursor.moveToNext());
            cursor.close();
            return requests;
        } else {
            cursor.close();
        }
        return requests;
    }

    /**
     * Reading and deleting both happen while this instance's lock is held, so an add through this
     * helper cannot land between them and be lost.
     */
    public synchronized List<PendingRequest> getAndRemovePendingRequestList() {
        final List<PendingRequest> requests = getPendingRequestList();
        final SQLiteDatabase writeableDb = getWritableDatabase();
        writeableDb.delete(TABLE.TABLE_NAME, null, null);
        final List<PendingRequest> requestsDoubleCheck = getPendingRequestList();
        return requests;
    }

    /**
     * Deserializes every row and relies on PendingRequest.equals through List.contains.
     */
    public synchronized boolean containsRequest(final PendingRequest req) {
        final List<PendingRequest> requestList = getPendingRequestList();
        return requestList.contains(req);
    }

    /**
     * Returns the timestamp of the first stored row equal to req, or -1 when no row matches or the
     * table is empty.
     */
    public synchronized long getTimeStampWhenAddedToQueue(final PendingRequest req) {
        final SQLiteDatabase db = getWritableDatabase();

        final Cursor cursor = db.query(TABLE.TABLE_NAME, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                final PendingRequest request = readPendingRequestFromCursor(cursor);
                if (req.equals(request)) {
                    // The timestamp is read from the current row before the cursor is closed.
                    final long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow(TABLE.TIMESTAMP));
                    cursor.close();
                    return timestamp;
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();

        }
        return -1L;
    }

    /**
     * Restores arguments from serializedBundle, reversing what add did, so callers see the Bundle
     * again. Returns null for a row that cannot be deserialized.
     */
    private PendingRequest readPendingRequestFromCursor(final Cursor cursor) {
        // deserializeObject returns null for a blob it cannot read.
        final byte[] objectArray = cursor.getBlob(cursor.getColumnIndexOrThrow(TABLE.REQUEST));
        final PendingRequest request = (PendingRequest) deserializeObject(objectArray);

        // Rows stored without arguments have no serializedBundle and keep arguments null.
        if (request != null && request.serializedBundle != null) {
            request.arguments = deserializeBundle(request.serializedBundle);
            request.serializedBundle = null;
        }

        return request;
    }

    /**
     * Removes only the first matching row by _id; duplicates of an equal request stay queued. The
     * bundle is restored before equals compares it.
     */
    public synchronized void deleteRequest(final PendingRequest req) {

        final SQLiteDatabase db = getWritableDatabase();
        final Cursor cursor = db.query(TABLE.TABLE_NAME, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                final PendingRequest request = readPendingRequestFromCursor(cursor);
                if (req.equals(request)) {
                    // The id must be read before the cursor is closed, because a closed cursor
                    // cannot be read.
                    final int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                    cursor.close();
                    // Deleting by _id removes exactly that one row even if equal requests are
                    // stored in other rows.
                    db.delete(TABLE.TABLE_NAME, "_id = ?", new String[]{id + ""});
                    return;
                }
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }
    }

    /**
     * Returns null if writing fails; the stream is closed before toByteArray so all buffered bytes
     * are included.
     */
    private static byte[] serializeObject(final Serializable object) {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {

            final ObjectOutput outS = new ObjectOutputStream(out);
            outS.writeObject(object);
            outS.close();

            return out.toByteArray();
        } catch (final IOException e) {
            Log.e("serializeObject", "error", e);
            return null;
        }
    }

    /**
     * Returns null on ClassNotFoundException, for example when a stored class is no longer
     * present, and on IOException.
     */
    private static Object deserializeObject(final byte[] bytes) {
        try {
            final ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            final Object object = in.readObject();
            in.close();

            return object;
        } catch (final ClassNotFoundException e) {
            Log.e("deserializeObject", "class not found error", e);
            return null;
        } catch (final IOException e) {
            Log.e("deserializeObject", "io error", e);
            return null;
        }
    }

    private String serializeBundle(final Bundle bundle) {
        // The Parcel comes from the shared pool; the finally block recycles it whether or not
        // compression succeeds.
        final Parcel p = Parcel.obtain();
        try {
            p.writeBundle(bundle);
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final GZIPOutputStream gzip = new GZIPOutputStream(new BufferedOutputStream(out));
            // marshall flattens the parcel to raw bytes, which are gzip-compressed and then
            // Base64-encoded so they fit in a String field.
            gzip.write(p.marshall());
            // Closing the gzip stream writes its trailer and flushes the buffered stream; without
            // this, the bytes taken from out would be incomplete.
            gzip.close();
            // Base64.DEFAULT inserts line breaks; deserializeBundle decodes with the same flag.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            p.recycle();
        }
        // Returns null when compression fails.
        return null;
    }

    private Bundle deserializeBundle(final String bundleString) {
        final Parcel unparcel = Parcel.obtain();
        try {
            final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            final byte[] buf = new byte[1024];
            // Reverses serializeBundle step by step: Base64-decode, then decompress.
            final GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(bundleString, Base64.DEFAULT)));
            int last;

            // Copies the decompressed bytes in chunks of up to 1024 until read returns -1 at the
            // end of the stream.
            while ((last = gzip.read(buf)) != -1) {
                byteOut.write(buf, 0, last);
            }

            gzip.close();
            unparcel.unmarshall(byteOut.toByteArray(), 0, byteOut.size());
            // unmarshall leaves the position at the end of the data, so it must be reset to 0
            // before readBundle.
            unparcel.setDataPosition(0);
            return unparcel.readBundle();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            unparcel.recycle();
        }
        // Returns null on IOException, such as corrupt gzip data.
        return null;
    }
}
