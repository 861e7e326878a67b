/*
 * Extracts every entry of a zip archive under a destination directory, streaming each file through
 * one shared 8 KB buffer, and optionally deletes the archive afterwards. Any read or write failure
 * is thrown as IOException before the archive is deleted.
 */
package com.evnenex.dol.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public class ZipUtils {

    /** Unpacks the zip into destDir (entries leaving destDir are skipped) and deletes the zip when asked. */
    public static boolean unzip(String zipPath, String destDir, boolean deleteZip) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            // Comparing against the canonical destination plus a separator means a sibling such as
            // /data/outx does not pass as lying inside /data/out.
            String root = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // getCanonicalPath resolves ".." and links, so an entry named ../a.txt resolves
                // outside the root and is skipped.
                if (!out.getCanonicalPath().startsWith(root)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent directories are created here because an archive can list a file before
                // its directory entry, or without one.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // read on a ZipInputStream stops at the end of the current entry, so this loop
                    // copies exactly one file.
                    while ((n = in.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
        return true;
    }
}
