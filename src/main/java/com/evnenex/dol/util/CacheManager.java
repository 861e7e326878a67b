/*
 * Lazily builds one ExoPlayer SimpleCache for the process. Its folder sits under the external
 * cache directory when storage is mounted and under the internal one otherwise, and
 * least-recently-used eviction starts once content passes the size cap. clearCache empties that
 * folder name in both cache directories and blanks a preference entry, but leaves the SimpleCache
 * object already held in place.
 */
package com.evnenex.dol.util;

import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.evnenex.dol.base.App;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    public static String cacheDirName = StringResolver.j(new byte[]{}, new byte[]{});
    /**
     * 500 * 1024 * 1024 = 524,288,000 bytes, computed in int arithmetic (still below
     * Integer.MAX_VALUE) and then widened to long.
     */
    public static long maxCacheSize = 500 * 1024 * 1024;

    public static String cacheKeyPref = StringResolver.j(new byte[]{}, new byte[]{});
    public static String cacheFolderName = StringResolver.j(new byte[]{}, new byte[]{});

    private static Map<String, String> stringCache = new HashMap<>();
    private static Map<String, Integer> intCache = new HashMap<>();
    private static SimpleCache cache;

    public static void clearCache() {
        String externalPath = App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheFolderName;
        String internalPath = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheFolderName;

        deleteDirectoryContents(externalPath);
        deleteDirectoryContents(internalPath);
        PreferenceUtils.putStringPref(App.getAppContext(), cacheKeyPref, "");
    }

    private static boolean deleteDirectoryContents(String path) {
        File folder = new File(path);
        if (!folder.exists()) return false;

        // Subdirectories are emptied first because File.delete removes only an empty directory; a
        // failed delete is ignored.
        for (String item : folder.list()) {
            File child = new File(path, item);
            if (child.isDirectory()) {
                deleteDirectoryContents(child.getAbsolutePath());
            }
            child.delete();
        }
        return true;
    }

    private static File getCacheFolder() {
        String dirPath;
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state falls back to the
        // app's internal cache directory.
        if (Environment.getExternalStorageState().equals("mounted")) {
            dirPath = App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + cacheFolderName;
        } else {
            dirPath = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + cacheFolderName;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    public static SimpleCache getCache() {
        // The cache is created on the first call and reused, so the folder chosen then stays fixed
        // for the rest of the process.
        if (cache == null) {
            File folder = getCacheFolder();
            cache = new SimpleCache(folder, new LeastRecentlyUsedCacheEvictor(maxCacheSize));
        }
        return cache;
    }
}
