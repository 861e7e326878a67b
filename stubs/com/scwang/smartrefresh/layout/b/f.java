// Stands in for SmartRefreshLayout 1.x's RefreshFooter under its shrunk name: the footer the layout drives while loading more.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface f {
    // onStartAnimator: loading has started
    void h(j refreshLayout, int height, int maxDragHeight);

    // onFinish: loading has ended; returns how long the finished state shows (ms)
    int i(j refreshLayout, boolean success);

    // onStateChanged
    void l(j refreshLayout, RefreshState oldState, RefreshState newState);

    boolean setNoMoreData(boolean noMoreData);
}
