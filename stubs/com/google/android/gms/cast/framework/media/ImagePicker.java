// Stand-in for the Cast framework's ImagePicker.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public abstract class ImagePicker {
    /**
     * Abstract here; the Cast SDK's version has a default.
     */
    public abstract WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints);
}
