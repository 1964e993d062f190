/*
 * Turns a list of items into RecyclerView rows, all inflated from one layout id; a subclass only
 * writes convert to fill a row from its item. Click listeners are attached once per created
 * holder, and the position is read at click time. Because of this, a recycled row reports the item
 * it currently shows.
 */
package com.example.bozhilun.android.zhouhai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over one item layout; subclasses fill each row in convert. Clicks and long clicks
 * on a row go to the OnItemListener with the row's position.
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<MyViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private OnItemListener mOnItemListener;

    public CommonRecyclerAdapter(Context context, List<T> mDatas, int layoutId) {
        this.mContext = context;
        // The list is kept by reference, so changes to it show only after the caller notifies the
        // adapter; a null list fails in getItemCount.
        this.mDatas = mDatas;
        this.layoutId = layoutId;
    }

    public void setmOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final MyViewHolder holder = new MyViewHolder(view);
        view.setOnClickListener(v -> {
            if (mOnItemListener != null) mOnItemListener.onItemClickListener(v, holder.getLayoutPosition());
        });
        view.setOnLongClickListener(v -> {
            if (mOnItemListener != null) mOnItemListener.onLongClickListener(v, holder.getLayoutPosition());
            // Returning true only when a listener exists means a long press is consumed only then;
            // with no listener, it stays unconsumed.
            return mOnItemListener != null;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public abstract void convert(MyViewHolder holder, T item);

    public interface OnItemListener {
        void onItemClickListener(View view, int position);

        void onLongClickListener(View view, int position);
    }
}
