// Host stand-in for Android's external-storage documents provider (com.android.externalstorage.documents):
// serves the primary storage volume's folder on disk as document trees, ids like "primary:WhatsApp/Media/.Statuses/a.jpg".
package com.drasavik;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import static org.robolectric.Shadows.shadowOf;

public class ExternalStorageProvider extends DocumentsProvider {

    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary";

    /**
     * Makes the external storage directory the device's primary volume (with its Download folder)
     * and registers this provider for it, as the system does at boot.
     */
    public static void install() {
        File dir = Environment.getExternalStorageDirectory();
        new File(dir, Environment.DIRECTORY_DOWNLOADS).mkdirs();
        StorageManager sm = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        shadowOf(sm).addStorageVolume(new StorageVolumeBuilder("emulated;0", dir, "Internal storage",
                UserHandle.getUserHandleForUid(Process.myUid()), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build());
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        ExternalStorageProvider documents = new ExternalStorageProvider();
        documents.attachInfo(RuntimeEnvironment.getApplication(), info);
        Robolectric.buildContentProvider(Transport.class).create(info).get().documents = documents;
    }

    /**
     * Robolectric's ContentResolver calls a provider's query(uri, projection, selection, args,
     * order), which DocumentsProvider refuses; a device's sends the Bundle form through the
     * provider's binder. This is registered for the authority and passes calls on in that form.
     */
    public static class Transport extends ContentProvider {
        DocumentsProvider documents;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return documents.query(uri, projection, (Bundle) null, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return documents.openFile(uri, mode);
        }

        @Override
        public String getType(Uri uri) {
            return documents.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(ROOT + ":")) {
            throw new FileNotFoundException("No root for " + documentId);
        }
        File dir = getContext().getSystemService(StorageManager.class).getPrimaryStorageVolume().getDirectory();
        File file = new File(dir, documentId.substring(ROOT.length() + 1));
        if (!file.exists()) {
            throw new FileNotFoundException("Missing file for " + documentId);
        }
        return file;
    }

    private void addRow(MatrixCursor cursor, String documentId, File file) {
        String mime = file.isDirectory() ? Document.MIME_TYPE_DIR : URLConnection.guessContentTypeFromName(file.getName());
        int flags = file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE;
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mime != null ? mime : "application/octet-stream")
                .add(Document.COLUMN_FLAGS, flags | Document.FLAG_SUPPORTS_DELETE)
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    private static String[] orDefault(String[] projection, String... columns) {
        return projection != null ? projection : columns;
    }

    /**
     * This stub lists only the single "primary" root with a fixed title and flags; Android's
     * provider lists a root for each mounted storage volume.
     */
    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(orDefault(projection, Root.COLUMN_ROOT_ID,
                Root.COLUMN_DOCUMENT_ID, Root.COLUMN_TITLE, Root.COLUMN_FLAGS));
        cursor.newRow()
                .add(Root.COLUMN_ROOT_ID, ROOT)
                .add(Root.COLUMN_DOCUMENT_ID, ROOT + ":")
                .add(Root.COLUMN_TITLE, "Internal storage")
                .add(Root.COLUMN_FLAGS, Root.FLAG_LOCAL_ONLY | Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_IS_CHILD);
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(orDefault(projection, Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS,
                Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED));
        addRow(cursor, documentId, file(documentId));
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(orDefault(projection, Document.COLUMN_DOCUMENT_ID,
                Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS,
                Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED));
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        File[] children = file(parentDocumentId).listFiles();
        if (children != null) {
            for (File child : children) {
                addRow(cursor, prefix + child.getName(), child);
            }
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        String prefix = parentDocumentId.endsWith(":") ? parentDocumentId : parentDocumentId + "/";
        return documentId.startsWith(prefix);
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(documentId), ParcelFileDescriptor.parseMode(mode));
    }
}
