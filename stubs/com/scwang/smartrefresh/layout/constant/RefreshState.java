// Stands in for SmartRefreshLayout 1.x's RefreshState (the states the layout and the classic footer use).
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullUpToLoad,
    ReleaseToLoad,
    LoadReleased,
    Refreshing,
    Loading
}
