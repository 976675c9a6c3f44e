/*
 * Tells whether shared external storage is mounted for reading and writing.
 */
package com.lorderel.contactsapp.tools;

import android.os.Environment;

public class FileHelper {

    private FileHelper() {
    }

    public static boolean isSdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
