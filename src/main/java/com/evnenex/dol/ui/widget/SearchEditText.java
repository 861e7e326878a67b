/*
 * A search field whose right compound drawable acts as a clear button: onTouchEvent checks where a
 * finger lifts and, over the drawable, empties the text and calls the CancelClickListener.
 * setListener keeps one SearchContract watcher attached to the text at a time.
 */
package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search input. Its end drawable is a clear button: a tap on it empties the text and tells
 * the CancelClickListener. Text changes are passed on to the SearchContract listener.
 */
public class SearchEditText extends AppCompatEditText {
    private CancelClickListener cancelClickListener;
    private SearchContract listener;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClearDrawableBound(int left, int top, int right, int bottom) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 of getCompoundDrawables is the right drawable; nothing changes when there is
        // none.
        Drawable clear = drawables[2];
        if (clear != null) {
            clear.setBounds(left, top, right, bottom);
            // The bounds are set first because setCompoundDrawables uses each drawable's own
            // bounds.
            setCompoundDrawables(drawables[0], drawables[1], clear, drawables[3]);
        }
    }

    public void setOnCancelClickListener(CancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public void setListener(SearchContract listener) {
        if (this.listener != null) {
            // The old watcher is removed so that replacing the listener never leaves two watchers;
            // passing null only removes it.
            removeTextChangedListener(this.listener);
        }
        this.listener = listener;
        if (listener != null) {
            addTextChangedListener(listener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable clear = getCompoundDrawables()[2];
        // Only the finger lift is checked: with width 600, right padding 20 and a 40-pixel
        // drawable, lifts at x ≥ 540 clear the text.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // The watcher sees this clearing before onCancelClick runs, and returning true keeps
            // the base class from handling the lift.
            setText("");
            if (cancelClickListener != null) {
                cancelClickListener.onCancelClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface CancelClickListener {
        void onCancelClick();
    }
}
