package com.evnenex.dol.core.cache;

import java.io.File;

/**
 * Sizes of downloaded files and folders, and where their posters are kept.
 */
public class CacheHelper {

    /** The size in bytes of the file, or of everything under the folder. */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    public static long getFileSize(File file) {
        return getSize(file);
    }

    public static long getFolderSize(File folder) {
        return getSize(folder);
    }

    public static long getDirSize(File folder) {
        return getSize(folder);
    }

    /** Where the poster of a downloaded title is kept: beside its file. */
    public static String getCachePath(File file) {
        return new File(file.getParentFile(), "poster.jpg").getAbsolutePath();
    }
}
