// Stands in for SmartRefreshLayout 1.x's RefreshFooter: the footer the layout drives while loading more.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    // loading has started
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    // loading has ended; returns how long the finished state shows (ms)
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    boolean setNoMoreData(boolean noMoreData);
}
