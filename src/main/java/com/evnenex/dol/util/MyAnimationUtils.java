/*
 * Animates a view's layout width or height from one pixel value to another over 300 ms, and swaps
 * two views back and forth by showing one and hiding the other on each step of an integer count.
 * Both use ValueAnimator: an update listener writes each animated value to the views, and an end
 * listener tells the optional callback when the animation finishes.
 */
package com.evnenex.dol.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout size animations and the two-view swap used for badges.
 */
public class MyAnimationUtils {

    private static final long SIZE_DURATION = 300L;
    private static final long SWAP_STEP = 500L;

    /** Told when a two-view swap has ended. */
    public interface AnimationEndCallback {
        void onAnimationEnd();
    }

    /**
     * Each frame writes the animated integer into the height or width of the view's current layout
     * parameters and sets them again so the view lays out anew; at the end the callback, if any,
     * gets the target value.
     */
    private static void animateSize(final View view, int from, final int to, final boolean height, final AnimEndCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(SIZE_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view with no layout parameters is left untouched for that frame.
                if (params == null) {
                    return;
                }
                if (height) {
                    params.height = (int) animation.getAnimatedValue();
                } else {
                    params.width = (int) animation.getAnimatedValue();
                }
                view.setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimEnd(to);
                }
            }
        });
        animator.start();
    }

    public static void animateHeight(View view, int from, int to, AnimEndCallback callback) {
        animateSize(view, from, to, true, callback);
    }

    public static void animateWidth(View view, int from, int to, AnimEndCallback callback) {
        animateSize(view, from, to, false, callback);
    }

    /**
     * Animates the height, the same as animateHeight.
     */
    public static void animateLayout(View view, int from, int to, AnimEndCallback callback) {
        animateSize(view, from, to, true, callback);
    }

    /**
     * Shows the two views in turn, one step per value from first to last: even steps show the first view,
     * odd steps the second.
     */
    public static void animate(final View first, final View second, int from, int to, final AnimationEndCallback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        // Half a second per step of the count: from 0 to 3 lasts 1500 ms, and when first equals
        // last the animation still gets 500 ms rather than zero.
        animator.setDuration(SWAP_STEP * Math.max(1, Math.abs(to - from)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                boolean even = (int) animation.getAnimatedValue() % 2 == 0;
                first.setVisibility(even ? View.VISIBLE : View.INVISIBLE);
                second.setVisibility(even ? View.INVISIBLE : View.VISIBLE);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public static void animateViews(View first, View second, int from, int to) {
        animate(first, second, from, to, null);
    }
}
