/*
 * Reads phone contacts through the ContentResolver. getContacts queries the phone-number table and
 * turns each row into a LocalContactsEntity, one entry per number, so a contact with two numbers
 * appears twice with the same id. getPhotoByte takes such an id and loads that contact's photo
 * into a byte array.
 */
package com.lorderel.contactsapp.chat.app.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.lorderel.contactsapp.chat.mvp.model.entity.LocalContactsEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts from the contacts provider.
 */
public class LocalContactUtils {

    /**
     * Each phone number of each contact, with the contact's id and name. Spaces and dashes are
     * taken out of the numbers.
     */
    public static List<LocalContactsEntity> getContacts(Context context) {
        List<LocalContactsEntity> list = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the contact id, 1 the
        // name, 2 the number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        // The resolver can return a null cursor; the caller then gets an empty list rather than an
        // error.
        if (cursor == null) {
            return list;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(2);
                // Rows without a number are skipped, so the list can be shorter than the row
                // count.
                if (number == null) {
                    continue;
                }
                LocalContactsEntity entity = new LocalContactsEntity();
                entity.setId(cursor.getLong(0));
                entity.setName(cursor.getString(1));
                // Only spaces and dashes are removed: "12-34 56" becomes "123456", while brackets
                // or a plus sign stay.
                entity.setPhone(number.replace(" ", "").replace("-", ""));
                list.add(entity);
            }
        } finally {
            // Closed in finally so the cursor is released even when a read throws midway.
            cursor.close();
        }
        return list;
    }

    /**
     * The contact's photo, or null when it has none.
     */
    public static byte[] getPhotoByte(Context context, long contactId) {
        ContentResolver resolver = context.getContentResolver();
        Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        // try-with-resources closes the photo stream on every path; a null stream means the
        // contact has no photo.
        try (InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri)) {
            if (input == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 4096-byte chunks until read returns -1, so photos of any size are read
            // whole.
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
