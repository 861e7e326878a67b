// Stands in for SmartRefreshLayout 1.x's OnRefreshListener under its shrunk name.
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.b.j;

public interface d {
    void onRefresh(j refreshLayout);
}
