/*
 * Binds a list of NewUIBean to tiles in a RecyclerView. onCreateViewHolder inflates a tile, has
 * TileHolder find its three views once and sets the click listeners; onBindViewHolder fills those
 * views from the bean at each position. The list is held rather than copied, so changes to it show
 * only after the adapter is notified.
 */
package com.example.bozhilun.android.b31.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;

import java.util.List;

/**
 * The home screen's tiles: an icon in the tile's colour, the value (grey while a placeholder) and
 * the label. Taps and long presses go to the OnImgItemClickListener by position.
 */
public class NewUIAdapter extends RecyclerView.Adapter<NewUIAdapter.TileHolder> {

    private final List<NewUIBean> list;
    private final Context context;
    /**
     * May stay null, and taps are then ignored.
     */
    private OnImgItemClickListener onImgItemClickListener;

    public NewUIAdapter(List<NewUIBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.onImgItemClickListener = onImgItemClickListener;
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_ui_tile_layout, parent, false);
        TileHolder holder = new TileHolder(view);
        // The listeners are set once per holder and read the position at tap time with
        // getAdapterPosition. A recycled or moved tile therefore reports its current row, not the
        // row it was created for.
        view.setOnClickListener(v -> {
            if (onImgItemClickListener != null) onImgItemClickListener.positionItemClick(holder.getAdapterPosition());
        });
        view.setOnLongClickListener(v -> {
            if (onImgItemClickListener != null) onImgItemClickListener.positionLongClick(holder.getAdapterPosition());
            // Returning true consumes the long press, so a click does not also fire after it.
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        NewUIBean bean = list.get(position);
        holder.iconImg.setColorFilter(bean.getEnumItemBean().getColor());
        holder.valueTv.setText(bean.getValue());
        // The colour is set in both cases because holders are reused: a tile that last showed a
        // placeholder must go back to the value colour.
        holder.valueTv.setTextColor(ContextCompat.getColor(context,
                bean.isPlaceholder() ? R.color.custom_gray_color : R.color.new_ui_value_color));
        holder.labelTv.setText(bean.getEnumItemBean().getLabelRes());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView iconImg;
        final TextView valueTv;
        final TextView labelTv;

        TileHolder(View itemView) {
            super(itemView);
            iconImg = itemView.findViewById(R.id.newUITileImg);
            valueTv = itemView.findViewById(R.id.newUITileValueTv);
            labelTv = itemView.findViewById(R.id.newUITileLabelTv);
        }
    }
}
