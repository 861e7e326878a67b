// Stands in for SmartRefreshLayout 1.x's RefreshFooter under its shrunk name: the footer the layout drives while loading more.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface f {
    // onStartAnimator: loading has started
    void h(RefreshLayout refreshLayout, int height, int maxDragHeight);

    // onFinish: loading has ended; returns how long the finished state shows (ms)
    int i(RefreshLayout refreshLayout, boolean success);

    // onStateChanged
    void l(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    boolean setNoMoreData(boolean noMoreData);
}
