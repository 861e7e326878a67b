// Stand-in for the Cast framework's ImageHints.
package com.google.android.gms.cast.framework.media;

public class ImageHints {
    private final int type;

    public ImageHints(int type, int widthInPixels, int heightInPixels) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
