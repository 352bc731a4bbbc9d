// Stand-in for SmartRefreshLayout's RefreshFooter: the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows that there is nothing more to load; returns whether the footer took it. */
    boolean setNoMoreData(boolean noMoreData);
}
