// Stands in for SmartRefreshLayout 1.x's OnLoadMoreListener (the layout calls it through its shrunk name d.b).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.b;

public interface OnLoadMoreListener extends b {
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(j refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
