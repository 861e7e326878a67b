// Stands in for SmartRefreshLayout 1.x's OnLoadMoreListener under its shrunk name.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

public interface b {
    void onLoadMore(j refreshLayout);
}
