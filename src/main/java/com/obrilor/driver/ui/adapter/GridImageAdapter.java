/*
 * Shows picked images in a RecyclerView grid, followed by one add tile while the list holds fewer
 * than selectMax images. getItemCount and onBindViewHolder agree that the tile sits at position
 * list.size(). The list and the limit are set from outside, and neither setter calls a notify
 * method.
 */
package com.obrilor.driver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.obrilor.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked photos followed by an add tile while fewer than selectMax are picked. The tile
 * calls onAddPicClick; a photo calls onItemClick with its index in the list.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener onAddPicClickListener;
    private OnItemClickListener onItemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default limit is nine images, and the add tile is hidden once the list reaches it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, so changes the caller makes to it show up on the next
        // refresh.
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three images give 4 items, the last being the add tile. Nine images
        // give 9 items and no tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Only the slot just past the last image is the add tile, and that slot exists only when
        // getItemCount added it.
        if (position == list.size()) {
            // Both views' visibility is set on every bind because a holder can be reused for
            // either the tile or an image.
            holder.image.setVisibility(View.GONE);
            holder.add.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        holder.add.setVisibility(View.GONE);
        holder.image.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        // Paths are chosen in this order: the compressed file, then the cropped file, then the
        // Android Q copy if it is not null, then the original path.
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath()
                : media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time, not taken from the bind, so the index
                    // stays right after items shift without a rebind. It can be -1 while a layout
                    // is pending.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView add;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_grid_image);
            add = view.findViewById(R.id.tv_grid_add);
        }
    }
}
