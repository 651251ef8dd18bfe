/* Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): the refresh layout as listeners see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
