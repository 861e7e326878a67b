package com.evnenex.dol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Screenshots: the watermark and the file shared.
 */
public class BitmapUtils {

    /**
     * A copy of the picture with the watermark at watermarkUrl drawn in its lower-left corner, scaled to
     * widthPx wide and marginPx from the edges; the copy alone when there is no watermark.
     */
    public static Bitmap processImage(String watermarkUrl, Bitmap source, int marginPx, int widthPx, Context context) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (TextUtils.isEmpty(watermarkUrl)) {
            return result;
        }
        Bitmap mark = ImageLoader.getInstance().loadImageSync(watermarkUrl, new ImageSize(widthPx, widthPx));
        if (mark == null) {
            return result;
        }
        int height = Math.max(1, mark.getHeight() * widthPx / Math.max(1, mark.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(mark, widthPx, height, true);
        new Canvas(result).drawBitmap(scaled, marginPx, result.getHeight() - height - marginPx, null);
        return result;
    }

    /** Saves the picture in the cache folder and gives a Uri other apps may read. */
    public static Uri getShareUri(Context context, Bitmap bitmap) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "share_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return FileUriUtils.getFileUri(context, file);
    }
}
