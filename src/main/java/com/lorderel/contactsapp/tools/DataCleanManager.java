/*
 * Measures and empties folders. folderSize walks a tree recursively and adds up file lengths.
 * formatSize turns the total into a two-decimal KB, MB or GB string, using Locale.US so the
 * decimal mark is a dot. deleteContents removes everything inside the cache folder but keeps the
 * folder itself.
 */
package com.lorderel.contactsapp.tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {

    private DataCleanManager() {
    }

    /** The size of a folder's files, as "0K", "12.50KB", "3.20MB" or "1.10GB". */
    public static String getCacheSize(File file) {
        return formatSize(folderSize(file));
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            // A null or missing path counts as 0 bytes.
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null on an I/O error or denied access, and such a folder adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children are emptied first because File.delete fails on a non-empty folder;
                    // failed deletes are ignored.
                    deleteContents(child);
                }
                child.delete();
            }
        }
    }

    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes shows as "0K"; 5,242,880 bytes is 5120 KB, which formats as
        // 5.00MB.
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }
}
