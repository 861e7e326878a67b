// Stands in for SmartRefreshLayout 1.x's OnRefreshListener (the layout calls it through its shrunk name d.d).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.d;

public interface OnRefreshListener extends d {
    void onRefresh(RefreshLayout refreshLayout);

    @Override
    default void onRefresh(j refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
