// Stands in for android-gif-drawable's GifDrawable (pl.droidsonroids.gif): the GIF's first frame, decoded by BitmapFactory; start/stop keep the state only.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

/**
 * This class extends BitmapDrawable, so an instanceof BitmapDrawable check is true here. The
 * library's GifDrawable extends Drawable directly.
 */
public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running = true;

    public GifDrawable(File file) throws IOException {
        super(Resources.getSystem(), decoded(BitmapFactory.decodeFile(file.getPath()), file.getPath()));
    }

    public GifDrawable(byte[] bytes) throws IOException {
        super(Resources.getSystem(), decoded(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), "bytes"));
    }

    private static Bitmap decoded(Bitmap bitmap, String source) throws IOException {
        if (bitmap == null) throw new IOException("cannot decode " + source);
        return bitmap;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
