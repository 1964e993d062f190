// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served): the refresh header; SwipeRefreshLayout's spinner shows the refresh.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The header of a SmartRefreshLayout. The layout hands the refresh to androidx SwipeRefreshLayout,
 * whose spinner is what shows, so this view takes no room.
 */
public class ClassicsHeader extends View {

    /**
     * The library's header draws an arrow, a status text and a time.
     */
    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the header shows the last refresh time: the spinner has no text to show it in. */
    public void setEnableLastTime(boolean enable) {
    }
}
