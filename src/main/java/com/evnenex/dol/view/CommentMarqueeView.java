/*
 * Builds one single-line TextView per notice inside a ViewFlipper and lets the flipper's timer
 * step through them, sliding each new text up from below while the old one slides out the top.
 * startWithList() stops the timer, replaces the views and the notices list, reports the first
 * text, and restarts flipping only when there is more than one text. Every change of the shown
 * child goes through the overridden setDisplayedChild(), which calls the change listener. Styling
 * set before startWithList() is applied to the new views, and the setters also update views that
 * already exist.
 */
package com.evnenex.dol.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line notice board that rolls up through its texts, one every few seconds. A tap on the
 * shown text goes to the OnItemClickListener; each newly shown text goes to the
 * OnItemChangeClickListener. Texts are underlined until removeUnderLine() is called.
 */
public class CommentMarqueeView extends ViewFlipper {
    /**
     * Milliseconds between flips; ANIM_DURATION_MS is how long each slide lasts.
     */
    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_DURATION_MS = 500;

    private final List<String> notices = new ArrayList<>();
    private boolean underline = true;
    private Integer firstShowColor;
    private OnItemClickListener onItemClickListener;
    private OnItemChangeClickListener onItemChangeClickListener;

    public CommentMarqueeView(Context context) {
        this(context, null);
    }

    public CommentMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        // The incoming text starts one full view height below (Y fraction 1) and moves to 0, while
        // the outgoing one moves from 0 to -1, one height above, so the two travel together.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Wraps the single notice in a list; a null notice is still added and shows as empty text.
     */
    public void startWithText(String notice) {
        List<String> list = new ArrayList<>();
        list.add(notice);
        startWithList(list);
    }

    public void startWithList(List<String> list) {
        // Stopping first keeps the old timer from flipping while the children are being replaced.
        stopFlipping();
        removeAllViews();
        notices.clear();
        // A null list counts as empty: the view is cleared and nothing starts.
        if (list != null) {
            notices.addAll(list);
        }
        for (int i = 0; i < notices.size(); i++) {
            addView(createTextView(i));
        }
        if (notices.isEmpty()) {
            return;
        }
        // super is called and the listener is notified right after, which reports the first text
        // once, just as the override would.
        super.setDisplayedChild(0);
        notifyItemShown();
        // With one text there is nothing to flip to, so the timer stays off.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    /**
     * position is captured per view, so a click reports the index the text had when the list was
     * built.
     */
    private TextView createTextView(final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(notices.get(position));
        if (underline) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
        // Only the first notice gets the special colour, and only if setFirstShowColor() was
        // called before the views were built.
        if (position == 0 && firstShowColor != null) {
            textView.setTextColor(firstShowColor);
        }
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        // ViewAnimator's showNext() and showPrevious() go through setDisplayedChild(), so this
        // override sees the timer's flips as well as direct calls, and it notifies for each.
        super.setDisplayedChild(whichChild);
        notifyItemShown();
    }

    private void notifyItemShown() {
        View current = getCurrentView();
        // A null listener, or a child that is not a TextView, is skipped.
        if (onItemChangeClickListener != null && current instanceof TextView) {
            onItemChangeClickListener.onItem(getDisplayedChild(), (TextView) current);
        }
    }

    public List<String> getNotices() {
        // Returns the live internal list; changing it does not rebuild the views, and the next
        // startWithList() replaces its contents.
        return notices;
    }

    public void setFirstShowColor(int color) {
        firstShowColor = color;
        // The cast holds for children built by startWithList(), which are all TextViews.
        if (getChildCount() > 0) {
            ((TextView) getChildAt(0)).setTextColor(color);
        }
    }

    public void removeUnderLine() {
        // Clearing the flag affects views built later; the loop strips the underline from the ones
        // already present.
        underline = false;
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChangeClickListener(OnItemChangeClickListener onItemChangeClickListener) {
        this.onItemChangeClickListener = onItemChangeClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemChangeClickListener {
        void onItem(int position, TextView textView);
    }
}
