package com.example.farsightdemo.reimbursement;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Stands in for the device's media store in tests: the camera's thumbnail the screens insert
 * (MediaStore.Images.Media.insertImage) and the picked image whose file path they look up (the
 * DATA column) are files in a temporary folder.
 */
public class MediaStoreStandIn extends ContentProvider {
    private static File folder;
    private int inserted;

    /** Registers the stand-in as the media store; returns its folder. */
    public static File install() throws IOException {
        folder = File.createTempFile("media", "");
        folder.delete();
        folder.mkdirs();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        return folder;
    }

    /** The content URI of an image file in the folder, as a gallery pick hands it back. */
    public static Uri uriOf(String fileName) {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath(fileName).build();
    }

    private static File file(Uri uri) {
        return new File(folder, uri.getLastPathSegment() + (uri.getLastPathSegment().contains(".") ? "" : ".jpg"));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[] {file(uri).getPath()});
        return cursor;
    }

    /** A new image; what is written to it goes to its file. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri image = ContentUris.withAppendedId(uri, ++inserted);
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(image, () -> {
            try {
                return new FileOutputStream(file(image));
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return image;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
