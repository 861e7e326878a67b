/*
 * Draws the ImageView's normal content through a circular clip centred in the view, so any picture
 * that is set appears as a disc whose diameter is the view's shorter side.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture cut to a circle (the user's avatar).
 */
public class AvatarImageView extends AppCompatImageView {
    /**
     * Reused across draws so no Path is allocated per frame; it is rebuilt on every onDraw so size
     * changes take effect.
     */
    private final Path clipPath = new Path();

    public AvatarImageView(Context context) {
        super(context);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // Example: a 100 x 80 view gives centre (50, 40) and radius 40, so the disc touches the
        // top and bottom edges.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to this draw; without restore, later drawing on the same
        // canvas would also be cut to the circle.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
