/*
 * A RecyclerView adapter over a list of SearchDeviceBean owned by the caller. Each row shows the
 * device name, its address and the RSSI text. A row tap and the bind button go to two separate
 * listener methods with the row's current position. The list is held by reference, so the caller
 * changes it and then calls the notify methods.
 */
package com.example.bozhilun.android.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import java.util.List;

/**
 * The found devices: name, MAC, signal and a bind button a row.
 */
public class SearchDeviceAdapter extends RecyclerView.Adapter<SearchDeviceAdapter.SearchViewHolder> {

    /**
     * The caller's own list, not a copy; a null list is allowed and shows no rows.
     */
    private final List<SearchDeviceBean> list;
    private final Context context;
    /**
     * Optional; when it is null, clicks do nothing.
     */
    private OnSearchDeviceItemClickListener onSearchDeviceItemClickListener;

    public SearchDeviceAdapter(List<SearchDeviceBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnSearchDeviceItemClickListener(OnSearchDeviceItemClickListener listener) {
        this.onSearchDeviceItemClickListener = listener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final SearchViewHolder holder, int position) {
        SearchDeviceBean bean = list.get(position);
        holder.nameTv.setText(bean.getBluetoothDevice().getName());
        holder.macTv.setText(bean.getBluetoothDevice().getAddress());
        // The RSSI is a String, so this uses setText(CharSequence) and is not taken as a resource
        // id.
        holder.rssiTv.setText(bean.getRssi());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it stays right after
                // inserts. It can be RecyclerView.NO_POSITION (-1) while a layout is pending.
                if (onSearchDeviceItemClickListener != null)
                    onSearchDeviceItemClickListener.itemClickListener(holder.getAdapterPosition());
            }
        });
        holder.bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchDeviceItemClickListener != null)
                    onSearchDeviceItemClickListener.itemClickBind(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a crash.
        return list == null ? 0 : list.size();
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView macTv;
        TextView rssiTv;
        Button bindBtn;

        SearchViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.itemSearchNameTv);
            macTv = itemView.findViewById(R.id.itemSearchMacTv);
            rssiTv = itemView.findViewById(R.id.itemSearchRssiTv);
            bindBtn = itemView.findViewById(R.id.itemSearchBindBtn);
        }
    }

    /**
     * itemClickBind comes from the bind button and itemClickListener from the rest of the row;
     * both receive the adapter position.
     */
    public interface OnSearchDeviceItemClickListener {
        void itemClickBind(int position);

        void itemClickListener(int position);
    }
}
