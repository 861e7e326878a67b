/*
 * Static front over Universal Image Loader's singleton: the view-loading methods all lead into
 * loadImage or loadRoundImage, which check the view and URL, start the library on first use and
 * pass display options built per call. The options always cache in memory and on disk, set one
 * placeholder for the loading, empty and failed states when given, and round the corners when a
 * radius is set. Initialisation uses the library's default configuration from the application
 * context, so callers need no set-up step. loadBitmap and preload fetch without a view, for
 * callbacks and for filling the cache.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.evnenex.dol.base.App;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads pictures from URLs into image views (also called as ImageUtil), over Universal Image Loader.
 */
public class ImageLoader {

    /** Told when a picture asked for as a bitmap has arrived or failed. */
    public interface ImageLoadCallback {
        void onLoaded(Bitmap bitmap);

        void onFail();
    }

    /** The image loader the app configures at start. */
    public static com.nostra13.universalimageloader.core.ImageLoader getInstance() {
        // Returns the library singleton without initialising it; the private loader method below
        // adds that step.
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    private static com.nostra13.universalimageloader.core.ImageLoader loader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = getInstance();
        // Initialised only once per process, and later calls reuse the first configuration; the
        // application context keeps the singleton from holding an activity, and a null context, as
        // preload passes, falls back to App's context.
        if (!loader.isInited()) {
            Context ctx = context != null ? context.getApplicationContext() : App.getAppContext();
            loader.init(ImageLoaderConfiguration.createDefault(ctx));
        }
        return loader;
    }

    private static DisplayImageOptions options(int placeholder, int radiusPx) {
        // Disk caching lets later loads of the same URL skip the network.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true);
        // 0 means no placeholder resource is set for any of the three states.
        if (placeholder != 0) {
            builder.showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder);
        }
        if (radiusPx > 0) {
            // The radius here is in pixels, so loadRoundImage converts from dp before calling.
            builder.displayer(new RoundedBitmapDisplayer(radiusPx));
        }
        return builder.build();
    }

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        // An empty or null URL never reaches the library; the placeholder, if any, is set
        // directly, and otherwise the view keeps whatever it showed.
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        // The library loads off the main thread and sets the picture on the view when it arrives.
        loader(context).displayImage(url, view, options(placeholder, 0));
    }

    public static void loadImage(Context context, ImageView view, String url) {
        loadImage(context, view, url, 0);
    }

    public static void loadImage(ImageView view, String url) {
        // The view's own context is used; a null view returns early in loadImage.
        loadImage(view == null ? null : view.getContext(), view, url, 0);
    }

    public static void load(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void load(Context context, ImageView view, String url) {
        loadImage(context, view, url, 0);
    }

    public static void display(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void displayImage(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void displayImage(ImageView view, String url) {
        loadImage(view, url);
    }

    public static void loadGif(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadCover(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadPoster(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadImageAlt(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadIcon(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadLogo(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView view, String url, int placeholder) {
        loadImage(context, view, url, placeholder);
    }

    /** Loads with the corners rounded by radiusDp. */
    public static void loadRoundImage(Context context, int radiusDp, ImageView view, String url, int placeholder) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            return;
        }
        // radiusDp is converted to pixels with ScreenUtil.dp2px; a result of 0 or less leaves the
        // corners square, as options rounds only above 0.
        loader(context).displayImage(url, view, options(placeholder, ScreenUtil.dp2px(context, radiusDp)));
    }

    public static void loadWithSize(Context context, int radiusDp, ImageView view, String url, int placeholder) {
        loadRoundImage(context, radiusDp, view, url, placeholder);
    }

    public static void displayBitmap(Context context, ImageView view, Bitmap bitmap) {
        if (view != null) {
            // Sets the bitmap at once, outside the library, so no caching or placeholder applies.
            view.setImageBitmap(bitmap);
        }
    }

    /** Fetches the picture as a bitmap and hands it to the callback on the main thread. */
    public static void loadBitmap(Context context, String url, final ImageLoadCallback callback) {
        // No view is given, so nothing is displayed: the callback gets the decoded bitmap, or
        // onFail on error, and a cancelled load calls neither.
        loader(context).loadImage(url, options(0, 0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onLoaded(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    /** Fetches the picture into the cache ahead of its display. */
    public static void preload(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Nothing is told of the result; the picture is kept by the memory and disk caching in
            // options, so a later load of the same URL can come from cache.
            loader(null).loadImage(url, options(0, 0), null);
        }
    }
}
