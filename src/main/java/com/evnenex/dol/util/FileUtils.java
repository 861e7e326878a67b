/*
 * Static helpers over java.io.File for UTF-8 text, JPEG snapshots in the cache folder, deletion,
 * sizes, names, media kinds by extension and the paths behind Uris. Read and write failures are
 * caught and printed, then reported as an empty string or false instead of an exception. getPath
 * and getRealPath work together: file Uris give their path directly, content Uris are looked up in
 * the media store's DATA column, and anything left falls back to the Uri's own path or text.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Files: read, write, delete, sizes and kinds.
 */
public class FileUtils {

    /** Told once a file has been written. */
    public interface WriteCallback {
        void onWritten(String path);
    }

    /** The file's text, or "" when it is missing or unreadable. */
    public static String readFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop goes on until the buffer is full
            // or the stream ends; if the file shrank meanwhile, off stays short and only off bytes
            // are decoded.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Writes the text to dir/name (making dir), then tells the callback. */
    public static void writeFile(String content, String dir, String name, WriteCallback callback) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Null content writes an empty file; an existing file is overwritten, not appended to.
            out.write((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback runs even when the write threw, with the path the text was meant for.
        if (callback != null) {
            callback.onWritten(file.getAbsolutePath());
        }
    }

    /** Saves the bitmap as a JPEG in the app's cache folder and returns its path. */
    public static String saveBitmap(Context context, String name, Bitmap bitmap) {
        // A file of the same name in the cache folder is overwritten.
        File file = new File(context.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean exists(String path) {
        // An empty or null path gives false without touching the file system.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // Only plain files are deleted here: a folder path gives false, unlike delete.
        return file.isFile() && file.delete();
    }

    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // File.delete alone fails on a folder that still has contents, so folders go through the
        // recursive delete.
        return file.isDirectory() ? deleteDirectory(path) : file.delete();
    }

    /** Deletes the folder and everything in it. */
    public static boolean deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteDirectory(path);
    }

    /**
     * Children go first, depth first, since a folder must be empty before File.delete succeeds;
     * listFiles gives null for a plain file, which is then deleted directly. Child results are
     * ignored, so the return tells only whether the top item went, and it is false if any child
     * stayed.
     */
    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    public static String formatSize(Context context, long size) {
        // Formatter uses the context's locale and units, e.g. 1536 bytes shown as about 1.5 kB.
        return Formatter.formatFileSize(context, size);
    }

    public static String formatFileSize(Context context, long size) {
        return formatSize(context, size);
    }

    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only '/' separates folders: "/a/b/c.mp4" gives "c.mp4", and a path ending in '/' gives
        // "".
        int i = path.lastIndexOf('/');
        return i >= 0 ? path.substring(i + 1) : path;
    }

    private static String mimeType(String path) {
        // Uri.encode, keeping '/', '.' and ':', escapes spaces and other characters that would
        // make getFileExtensionFromUrl return no extension; e.g. "/sd/My Clip.MP4" gives "MP4",
        // lowercased below to "mp4" for the case-sensitive MIME table.
        String ext = MimeTypeMap.getFileExtensionFromUrl(path == null ? "" : Uri.encode(path, "/.:"));
        String type = TextUtils.isEmpty(ext) ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        // Unknown extensions give "" so isVideo and isAudio return false rather than failing on
        // null.
        return type == null ? "" : type;
    }

    public static boolean isVideo(String path) {
        return mimeType(path).startsWith("video/");
    }

    public static boolean isAudio(String path) {
        return mimeType(path).startsWith("audio/");
    }

    /** The file path of a file:// or content:// Uri, or its text when it has none. */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return getRealPath(context, uri);
    }

    /** The file path a content:// Uri stands for, from the media store. */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // The DATA column holds a file path for media-store entries; a provider that rejects
            // the column throws, which is caught and printed, and an empty value is skipped.
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    if (!TextUtils.isEmpty(path)) {
                        return path;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for Uris that are not content Uris and for failed lookups: the path part, or the
        // whole Uri text when there is no path, such as for an opaque Uri.
        String path = uri.getPath();
        return path == null ? uri.toString() : path;
    }
}
