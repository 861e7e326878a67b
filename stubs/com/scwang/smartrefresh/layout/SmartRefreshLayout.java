// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): holds its content, fires refresh/load-more on pull, auto-load at the end, autoRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Only the pull itself is tracked. No header is placed, and the content and footer never follow
 * the finger. The library drags the header, content and footer with the pull and animates them
 * back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int pullDistance;
    private float downY;
    private int pulling; // 1 down (refresh), -1 up (load more)

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View target = scrollTarget();
            if (target != null && !target.canScrollVertically(1) && target.canScrollVertically(-1)) startLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = SmartUtil.dp2px(60f);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) return false;
        setState(RefreshState.Refreshing);
        // The state becomes Refreshing at once, and onRefresh runs on the next message. The
        // library's header animation that plays before refreshing is not there.
        post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        // This returns to None straight away and ignores the duration that footer.onFinish
        // returns. The library waits that long before it closes the footer.
        if (state == RefreshState.Loading) {
            RefreshFooter footer = footer();
            if (footer != null) footer.onFinish(this, true);
            setState(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        if (noMoreData && state == RefreshState.Loading) finishLoadMore();
        this.noMoreData = noMoreData;
        RefreshFooter footer = footer();
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    private void startRefresh() {
        if (state != RefreshState.None || !enableRefresh || refreshListener == null) return;
        setState(RefreshState.Refreshing);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (state != RefreshState.None || !enableLoadMore || noMoreData || loadMoreListener == null) return;
        setState(RefreshState.Loading);
        RefreshFooter footer = footer();
        if (footer != null) footer.onStartAnimator(this, ((View) footer).getMeasuredHeight(), ((View) footer).getMeasuredHeight());
        loadMoreListener.onLoadMore(this);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        RefreshFooter footer = footer();
        if (footer != null) footer.onStateChanged(this, old, newState);
        requestLayout();
    }

    private RefreshFooter footer() {
        for (int k = 0; k < getChildCount(); k++) {
            if (getChildAt(k) instanceof RefreshFooter) return (RefreshFooter) getChildAt(k);
        }
        return null;
    }

    private View content() {
        for (int k = 0; k < getChildCount(); k++) {
            if (!(getChildAt(k) instanceof RefreshFooter)) return getChildAt(k);
        }
        return null;
    }

    // the view inside the content that scrolls
    private View scrollTarget() {
        View content = content();
        View found = content == null ? null : findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View v) {
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
        if (v instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View found = findScrollable(((ViewGroup) v).getChildAt(k));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (pulling > 0 && dy >= pullDistance) startRefresh();
                else if (pulling < 0 && -dy >= pullDistance) startLoadMore();
                pulling = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = 0;
                break;
        }
        return true;
    }

    // a drag beyond the touch slop towards an edge the content can't scroll past starts a pull
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            float dy = ev.getY() - downY;
            View target = scrollTarget();
            if (target == null || Math.abs(dy) < touchSlop) return;
            if (dy > 0 && enableRefresh && !target.canScrollVertically(-1)) pulling = 1;
            else if (dy < 0 && enableLoadMore && !target.canScrollVertically(1)) pulling = -1;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child instanceof RefreshFooter) {
                // the footer takes its own height (its content's unless given in pixels)
                child.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width),
                        lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int height = bottom - t;
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            if (child instanceof RefreshFooter) {
                // the footer shows at the bottom while loading, else below the visible area
                int top = state == RefreshState.Loading ? height - getPaddingBottom() - child.getMeasuredHeight() : height;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            } else {
                int top = getPaddingTop() + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
