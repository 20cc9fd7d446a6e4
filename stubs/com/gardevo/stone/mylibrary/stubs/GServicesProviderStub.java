// Stand-in for Google Services Framework's content provider
// (content://com.google.android.gsf.gservices), which can't be had here. A caller registers it
// (under Robolectric, Robolectric.setupContentProvider) and puts the values it should hold; a
// query answers the key in selectionArgs[0] with a row {key, value}, or no row.
package com.gardevo.stone.mylibrary.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class GServicesProviderStub extends ContentProvider {
    private final Map<String, String> m_values = new HashMap<>();

    public void put(String key, String value) {
        m_values.put(key, value);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"key", "value"});
        String key = selectionArgs[0];
        if (m_values.containsKey(key)) {
            cursor.addRow(new Object[]{key, m_values.get(key)});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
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
