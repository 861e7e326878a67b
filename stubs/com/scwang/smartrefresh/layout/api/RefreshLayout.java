// Stands in for SmartRefreshLayout 1.x's RefreshLayout interface (its members stand under the shrunk name b.j).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.b.j;

public interface RefreshLayout extends j {
}
