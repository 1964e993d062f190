// Stand-in for SmartRefreshLayout 1.x (not served): pull-to-refresh handed on to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * A SwipeRefreshLayout that reports to an OnRefreshListener. Its content is its first child that
 * is no header; a ClassicsHeader child stays in the layout but takes no room.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: SwipeRefreshLayout has an OnRefreshListener of its own.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener onRefreshListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // SwipeRefreshLayout scrolls its first child: the header goes behind the content.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof ClassicsHeader) bringChildToFront(getChildAt(i));
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public boolean autoRefresh() {
        if (!isEnabled() || isRefreshing()) return false;
        // The library first animates its header open and only then calls the listener; here both
        // happen at once, before this returns.
        setRefreshing(true);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }
}
