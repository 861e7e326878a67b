/*
 * Footer for the refresh library's RefreshLayout that shows an arrow, a progress image and one
 * line of text while the user pulls up to load more. The constructor inflates the classic footer
 * layout and applies sizes, drawables, colors and seven state texts from XML attributes. Each text
 * falls back first to the public static defaults and then to library strings. After that, the
 * layout drives the footer through onStateChanged, onStartAnimator and onFinish, which swap the
 * text and the arrow for each state. setNoMoreData sets a flag that makes those three callbacks
 * stand aside, so the nothing text stays until the flag is cleared.
 */
package com.evnenex.dol.mvc.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;

public class ClassicsFooterView extends InternalClassics<ClassicsFooterView> implements RefreshFooter {

    /**
     * Resolved once, when the class is first loaded, from the application context, so
     * App.getAppContext() must already return a context by then; the pulling, release, loading and
     * refreshing texts all use the same loading string.
     */
    public static String defaultPullingText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultReleaseText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultLoadingText = App.getAppContext().getResources().getString(R.string.text_loading);
    public static String defaultRefreshingText = App.getAppContext().getResources().getString(R.string.text_loading);
    /**
     * Empty rather than null, so the constructor picks it over the library's finish string and a
     * successful load leaves the title blank.
     */
    public static String defaultFinishText = "";//上拉加载完成-完成
    /**
     * Likewise empty, so a failed load also leaves the title blank.
     */
    public static String defaultFailedText = "";//上拉加载完成-失败
    public static String defaultNothingText = App.getAppContext().getResources().getString(R.string.text_empty);//上拉加载完成-空文本
    /**
     * Changed only through setNoMoreData; while true, state changes, start animations and finish
     * texts are ignored.
     */
    protected boolean noMoreData = false;
    /**
     * Per-instance copies of the texts, fixed in the constructor; later changes to the static
     * defaults do not reach footers already built.
     */
    protected String pullUpText;
    protected String releaseText;
    protected String loadingText;
    protected String refreshingText;
    protected String finishText;
    protected String failedText;
    protected String nothingText;

    public ClassicsFooterView(Context context) {
        this(context, null);
    }

    public ClassicsFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflates into this view itself, so the lookups below find the arrow, progress and title
        // children of srl_classics_footer.
        View.inflate(context, R.layout.srl_classics_footer, this);

        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = (ImageView) findViewById(R.id.srl_classics_progress);

        mTitleText = (TextView) findViewById(R.id.srl_classics_title);

        //<editor-fold desc="ClassicsFooter">
        final TypedArray ta = context.obtainStyledAttributes(attrs,
                com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter);

        // The casts require both images to sit directly inside a RelativeLayout in the inflated
        // layout.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

        // Index 4 sets one right margin shared by the arrow and the progress image, 20dp in pixels
        // when it is absent.
        lpProgress.rightMargin = lpArrow.rightMargin = ta.getDimensionPixelSize(4,
                SmartUtil.dp2px(20.0F));

        // getLayoutDimension returns the passed default when the index is absent, so each size
        // changes only if set: index 3 sizes the arrow, index 6 the progress image.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7, read last, overrides both images: with index 3 at 24px and index 7 at 30px the
        // arrow ends at 30px; with index 7 absent it stays at 24px.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);

        // The stored integer indexes SpinnerStyle.values directly, so it must lie within that
        // array or the lookup throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // An attribute drawable wins, a drawable already set by the layout is kept, and only when
        // neither exists is an opaque grey ArrowDrawable created.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }

        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        // The size is applied in raw pixels and only when index 17 is present.
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17,
                    SmartUtil.dp2px(16.0F)));
        }
        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }


        // Each text resolves in three steps: the attribute, then the static default, then the
        // library string; the last step runs only when a static default has been set to null.
        if (ta.hasValue(14)) {
            pullUpText = ta.getString(14);
        } else if (defaultPullingText != null) {
            pullUpText = defaultPullingText;
        } else {
            pullUpText = context.getString(R.string.srl_footer_pulling);
        }

        if (ta.hasValue(16)) {
            releaseText = ta.getString(16);
        } else if (defaultReleaseText != null) {
            releaseText = defaultReleaseText;
        } else {
            releaseText = context.getString(R.string.srl_footer_release);
        }

        if (ta.hasValue(12)) {
            loadingText = ta.getString(12);
        } else if (defaultLoadingText != null) {
            loadingText = defaultLoadingText;
        } else {
            loadingText = context.getString(R.string.srl_footer_loading);
        }

        if (ta.hasValue(15)) {
            refreshingText = ta.getString(15);
        } else if (defaultRefreshingText != null) {
            refreshingText = defaultRefreshingText;
        } else {
            refreshingText = context.getString(R.string.srl_footer_refreshing);
        }

        // With no index 11 this takes the empty defaultFinishText, not the library finish string.
        if (ta.hasValue(11)) {
            finishText = ta.getString(11);
        } else if (defaultFinishText != null) {
            finishText = defaultFinishText;
        } else {
            finishText = context.getString(R.string.srl_footer_finish);
        }


        if (ta.hasValue(10)) {
            failedText = ta.getString(10);
        } else if (defaultFailedText != null) {
            failedText = defaultFailedText;
        } else {
            failedText = context.getString(R.string.srl_footer_failed);
        }
        if (ta.hasValue(13)) {
            nothingText = ta.getString(13);
        } else if (defaultNothingText != null) {
            nothingText = defaultNothingText;
        } else {
            nothingText = context.getString(R.string.srl_footer_nothing);
        }

        // Recycled after the final read, so no read from ta may follow.
        ta.recycle();
        //</editor-fold>

        mProgressView.animate().setInterpolator(null);
        // In the layout editor the footer previews its loading look, text with progress and no
        // arrow; at run time it starts in the pull-up look with the progress image hidden.
        mTitleText.setText(isInEditMode() ? loadingText : pullUpText);

        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // With no more data the base start step is skipped, so the footer keeps its nothing look.
        if (!noMoreData) {
            super.onStartAnimator(refreshLayout, height, extendHeight);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // With no more data zero is returned, so the layout waits no finish delay; otherwise the
        // title shows the finish or failed text before the base class supplies the delay.
        if (!noMoreData) {
            mTitleText.setText(success ? finishText : failedText);
            return super.onFinish(refreshLayout, success);
        } else {
            return 0;
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = mArrowView;
        if (!noMoreData) {
            switch (newState) {
                // None has no break: it makes the arrow visible again and then runs the
                // PullUpToLoad steps, setting the pull text and turning the arrow to 180 degrees.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullUpText);
                    arrowView.animate().rotation(180);
                    break;
                // Both loading states hide the arrow; it comes back only on a later None state or
                // when no-more-data is cleared.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                // Rotation 0 turns the arrow back from the 180 set in the pull-up state.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                // The footer shows refreshingText and hides its arrow here; states not listed
                // leave the view unchanged.
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same value do nothing.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                // Clearing restores the pull text and the arrow; the progress image is not
                // touched.
                mTitleText.setText(pullUpText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        // Returns true for both values, whether or not anything changed.
        return true;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Color arrays reach the base class only in the FixedBehind style; other styles ignore
        // them.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

}
