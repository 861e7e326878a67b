/*
 * Turns files into Uris that can be handed to other apps and attaches them to intents. From
 * Android N on, Uris come from FileProvider under an authority made of the package name plus a
 * fixed suffix; before N, plain file Uris are used. The setters add read, and optionally write,
 * grant flags to the intent. grantUriPermissions instead grants the Uri directly to every package
 * whose activity resolves the intent. On pre-N devices setFileDataAndType also runs a shell
 * command on the file path.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class FileUriUtils {
    /**
     * Runs a command built from a prefix, the given command and the path.
     */
    public static void execCommand(String command, String path) {
        try {
            // Runtime.exec(String) splits this text on whitespace, so a path containing spaces
            // reaches the command as several arguments.
            String cmd = StringResolver.j( new byte[]{}, new byte[]{}) + command + " " + path;
            // The process is started but not waited on; its exit code and output are ignored, and
            // only a failure to start it is caught.
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Obtain a Uri for a given file.
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Obtain a Uri from FileProvider.
     */
    private static Uri getProviderUri(Context context, File file) {
        String authority = context.getPackageName() + StringResolver.j( new byte[]{}, new byte[]{});
        // The authority must match a provider declared in the manifest, and the file must lie
        // under one of its configured paths, otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, authority, file);
    }

    /**
     * Grant permissions on a URI to every activity that can handle the intent.
     */
    public static void grantUriPermissions(Context context, Intent intent, Uri uri, boolean write) {
        // Write access always comes with read access; without write only read is granted.
        int mask = write ? Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION
                : Intent.FLAG_GRANT_READ_URI_PERMISSION;
        intent.addFlags(mask);

        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the grants to activities that accept the default category.
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfoList) {
            context.grantUriPermission(info.activityInfo.packageName, uri, mask);
        }
    }

    /**
     * Set a file Uri as data.
     */
    public static void setFileDataUri(Context context, Intent intent, File file, boolean isEditable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // getFileUri repeats the version check, so on this branch it always returns a
            // FileProvider Uri.
            Uri fileURI = getFileUri(context, file);
            intent.setData(fileURI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isEditable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setData(Uri.fromFile(file));
        }
    }

    /**
     * Set a file Uri as data with a MIME type.
     */
    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean isEditable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileURI = getFileUri(context, file);
            intent.setDataAndType(fileURI, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isEditable) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
            // Runs on pre-N devices only, after the data and type are set.
            execCommand(StringResolver.j( new byte[]{}, new byte[]{}), file.getAbsolutePath());
        }
    }
}
