/*
 * Resolves and creates the app's storage locations: the internal files and subtitle folders,
 * app-specific external cache and download folders, and folders under the shared Downloads
 * directory. It also keeps public mutable static fields as shared state. Most directory methods
 * follow one pattern: build a path, create any missing directory (and in some, a file at that path
 * extended by a resolved suffix), then return a path string, with a catch that returns a fixed
 * fallback instead of throwing. Some return an absolute path and others a path relative to the
 * external storage root, so the results are not interchangeable.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Environment;
import android.util.Log;

import com.connectsdk.device.ConnectableDevice;
import com.evnenex.dol.base.App;
import com.evnenex.dol.data.bean.CommentBean2;
import com.evnenex.dol.data.bean.ConfigResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PathUtils {

    public static String rootPath;

    /**
     * Name fragments produced by StringResolver when the class loads. They are appended directly
     * to other paths with no separator added, so any separator has to come from the resolved value
     * itself.
     */
    public static final String dataDirName
            = StringResolver.resolve(new byte[]{}, new byte[]{});
    public static final String appDirName =
            StringResolver.resolve(new byte[]{}, new byte[]{});
    public static final String downloadDirName =
            StringResolver.resolve(new byte[]{}, new byte[]{});
    public static final String fileName =
            StringResolver.resolve(new byte[]{}, new byte[]{});
    public static final String dirFileName =
            StringResolver.resolve(new byte[]{}, new byte[]{});

    public static boolean initialized = false;

    /**
     * Read once during class initialization, so App.getAppContext() must already return a context
     * the first time PathUtils is touched.
     */
    public static final String packageName = App.getAppContext().getPackageName();
    public static String cachedPath = "";
    public static String cachedDir = "";
    public static String cachedFile = "";

    public static List<ConfigResponse.DataBean2> configItems = new ArrayList<>();
    public static List<CommentBean2.DataBean> listItems = new ArrayList<>();
    public static List<String> pathList = new ArrayList<>();
    public static List<String> tagList = new ArrayList<>();
    public static String secretPrefix =
            StringResolver.resolve(new byte[]{}, new byte[]{});
    public static String pendingPath = "";

    public static ConnectableDevice connectedDevice;

    public static boolean guideDialogShown;
    public static String subscriptionPrice = "";
    public static final List<String> defaultSearchTags = new ArrayList<>();
    public static List<String> searchTags = new ArrayList<>();


    /**
     * Absolute path of the app's private internal files directory, which needs no mount check.
     */
    public static String getRootPath() {
        return App.getAppContext().getFilesDir().getAbsolutePath();
    }

    /**
     * Creates the subtitles folder under the internal files directory on first use. The mkdirs
     * result is not checked, so the path is returned whether or not creation succeeded.
     */
    public static String getSubtitleDir() {
        File dir = new File(getRootPath(), "subtitles");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates the app-specific external cache directory if it is missing and returns its absolute
     * path. Any exception leads to a second lookup of the same directory, and exceptions from that
     * lookup are not caught.
     */
    public static String getExternalCachePath(Context context) {
        File dir = context.getExternalCacheDir();

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        } catch (Exception ex) {
            return context.getExternalCacheDir().getAbsolutePath();
        }
    }

    /**
     * Creates a folder under the shared Downloads directory named by appDirName, then creates an
     * empty file at that folder's path plus a further resolved suffix. The return value is
     * relative to the external storage root, "/Download" followed by appDirName, and it is the
     * same whether creation succeeds or throws.
     */
    public static String getDownloadsPath(Context context) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        File downloadDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + appDirName);
        File videoDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + appDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + appDirName;
        } catch (Exception ex) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + appDirName;
        }
    }

    /**
     * Same steps as getDownloadsPath, but inside the app-specific external Downloads directory,
     * and it returns an absolute path.
     */
    public static String getFilesDownloadsPath(Context context) {
        String dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        File downloadDir = new File(dir + appDirName);
        File videoDir = new File(dir + appDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return downloadDir.getAbsolutePath();
        } catch (Exception ex) {
            return dir + appDirName;
        }
    }

    /**
     * Variant of getDownloadsPath that uses dataDirName instead of appDirName. It also returns a
     * root-relative path.
     */
    public static String getDownloadsPathAlt(Context context) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        File downloadDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + dataDirName);
        File videoDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + dataDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + dataDirName;
        } catch (Exception ex) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + dataDirName;
        }
    }

    /**
     * Variant of getFilesDownloadsPath keyed on dataDirName, returning an absolute path.
     */
    public static String getFilesDownloadsPathAlt(Context context) {
        String dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        File downloadDir = new File(dir + dataDirName);
        File videoDir = new File(dir + dataDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return downloadDir.getAbsolutePath();
        } catch (Exception ex) {
            return dir + dataDirName;
        }
    }

    /**
     * Picks the external cache directory only when shared storage is both not mounted and
     * removable; otherwise it uses the app's external Downloads files directory. A null directory
     * ends in the catch, which returns the bare dataDirName rather than an absolute path.
     */
    public static String getPrimaryPath(Context context) {
        File dir;
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            dir = context.getExternalCacheDir();
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() : dataDirName;
        } catch (Exception ex) {
            return dataDirName;
        }
    }

    /**
     * Same selection as getPrimaryPath, but with the Movies directory as the choice when storage
     * is mounted.
     */
    public static String getSecondaryPath(Context context) {
        File dir;
        if (!Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            dir = context.getExternalCacheDir();
        } else {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        }

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() : dataDirName;
        } catch (Exception ex) {
            return dataDirName;
        }
    }

    /**
     * Creates dataDirName under the external storage root but returns only dataDirName itself, not
     * the full path.
     */
    public static String getRootDirPath(Context context) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath();

        File rootDir = new File(dir + dataDirName);
        try {
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
            return dataDirName;
        } catch (Exception ex) {
            return dataDirName;
        }
    }

    /**
     * External cache directory path, or the bare dataDirName when the directory is unavailable or
     * creation throws.
     */
    public static String getCacheDirOrDefault(Context context) {
        File dir = context.getExternalCacheDir();

        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() : dataDirName;
        } catch (Exception ex) {
            return dataDirName;
        }
    }

    /**
     * Root-relative variant built on downloadDirName, following the same steps as
     * getDownloadsPath.
     */
    public static String getDownloadsDirPathAlt(Context context) {
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();

        File downloadDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + downloadDirName);
        File videoDir = new File(root + "/" + Environment.DIRECTORY_DOWNLOADS + downloadDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadDirName;
        } catch (Exception ex) {
            return "/" + Environment.DIRECTORY_DOWNLOADS + downloadDirName;
        }
    }

    /**
     * Absolute-path variant built on downloadDirName, following the same steps as
     * getFilesDownloadsPath.
     */
    public static String getFilesDirPathAlt(Context context) {
        String dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        File downloadDir = new File(dir + downloadDirName);
        File videoDir = new File(dir + downloadDirName + StringResolver.resolve(new byte[]{}, new byte[]{}));

        try {
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            if (!videoDir.exists()) {
                videoDir.createNewFile();
            }
            return downloadDir.getAbsolutePath();
        } catch (Exception ex) {
            return dir + downloadDirName;
        }
    }

    /**
     * Path of the file named by fileName inside the app's external Downloads directory, joined
     * with File.separator. The fallback under the shared Downloads directory appends fileName with
     * no separator, so the two results differ in form.
     */
    public static String getAppDownloadFilePath() {
        Context context = ResourceUtil.getAppContext();
        File dir;
        dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() + File.separator +fileName : root + "/" + Environment.DIRECTORY_DOWNLOADS+fileName;
        } catch (Exception ex) {
            return root + "/" + Environment.DIRECTORY_DOWNLOADS + fileName;
        }
    }

    /**
     * Absolute path of the app's external Downloads directory itself. dirFileName is used only by
     * the fallback, taken when the directory is null or creation throws.
     */
    public static String getAppDownloadDirPath() {
        Context context = ResourceUtil.getAppContext();
        File dir;
        dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir != null ? dir.getAbsolutePath() : root + "/" + Environment.DIRECTORY_DOWNLOADS + dirFileName;
        } catch (Exception ex) {
            return root + "/" + Environment.DIRECTORY_DOWNLOADS + dirFileName;
        }
    }



    /**
     * Resolved again through StringResolver on every call rather than cached in a field.
     */
    public static String getDefaultString() {
        return  StringResolver.resolve(new byte[]{}, new byte[]{});
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it. Parse or launch failures, such as
     * no matching activity, are swallowed, so the caller gets no sign that nothing opened.
     */
    public static void openUrlExternally(Context context, String url) {
        Log.d("",url);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
        }
    }

}
