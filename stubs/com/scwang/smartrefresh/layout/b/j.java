// Stands in for SmartRefreshLayout 1.x's RefreshLayout interface under its shrunk name (com.scwang.smartrefresh.layout.api.RefreshLayout).
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.d.b;
import com.scwang.smartrefresh.layout.d.d;

public interface j {
    j setOnRefreshListener(d listener);

    j setOnLoadMoreListener(b listener);

    j finishRefresh();

    j finishLoadMore();

    j setNoMoreData(boolean noMoreData);

    j setEnableRefresh(boolean enabled);

    j setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
