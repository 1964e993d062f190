/*
 * Holds one row view and looks child views up by id on each call, caching none.
 */
package com.example.bozhilun.android.zhouhai.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder of CommonRecyclerAdapter.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the text of the row's TextView with this id.
     */
    public void setText(int viewId, String text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
