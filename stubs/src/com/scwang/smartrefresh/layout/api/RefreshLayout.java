// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): the pull-to-refresh calls the app makes.
package com.scwang.smartrefresh.layout.api;

/** A layout that refreshes its content when pulled. */
public interface RefreshLayout {

    /** Ends the refresh that is running. */
    void finishRefresh();

    /** Starts a refresh as if the user had pulled; false when pulling is off. */
    boolean autoRefresh();

    /** Switches pulling on or off. */
    void setEnableRefresh(boolean enabled);
}
