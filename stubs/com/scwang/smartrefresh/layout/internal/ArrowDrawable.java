// Stands in for SmartRefreshLayout 1.x's ArrowDrawable: a downward arrow.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ArrowDrawable() {
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        float w = Math.max(1f, r.width() / 10f);
        paint.setStrokeWidth(w);
        canvas.drawLine(r.exactCenterX(), r.top, r.exactCenterX(), r.bottom, paint);
        canvas.drawLine(r.left, r.exactCenterY(), r.exactCenterX(), r.bottom, paint);
        canvas.drawLine(r.right, r.exactCenterY(), r.exactCenterX(), r.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
