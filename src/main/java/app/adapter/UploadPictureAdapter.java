/*
 * Lists up to five picked pictures as thumbnails, with a trailing add cell whenever fewer than
 * five are held and adding is enabled. getItemCount appends that cell, and onBindViewHolder
 * recognises it as the position equal to the list size. Frame, picture and delete taps all report
 * the tapped view and the bound position to the ActivityCallback, which tells the actions apart by
 * view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.UploadPictureModel;

import java.util.List;

public final class UploadPictureAdapter extends RecyclerView.Adapter<UploadPictureAdapter.PictureViewHolder> {

    /**
     * This is the caller's own list, not a copy, so edits to it show after the caller notifies the
     * adapter.
     */
    public final List<UploadPictureModel> pictures;
    public ActivityCallback listener;
    public final Context context;
    /**
     * Clearing this removes the add cell and hides delete icons. The setter does not notify, so
     * the caller must refresh the list.
     */
    public boolean addEnabled;

    public UploadPictureAdapter(List<UploadPictureModel> pictureList, Context context) {
        super();
        this.pictures = pictureList;
        this.context = context;
        this.addEnabled = true;
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_picture, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        // With four pictures and adding enabled the count is 5, and position 4 is the add cell.
        if (pictures.size() == position) {
            holder.getDeleteView().setVisibility(View.GONE);
            holder.getAddView().setVisibility(View.VISIBLE);
            // INVISIBLE keeps the picture view's space inside the add cell.
            holder.getPictureView().setVisibility(View.INVISIBLE);
            holder.getParentLayout().setBackgroundResource(R.drawable.red_line_rect_bg);
        } else {
            holder.getPictureView().setVisibility(View.VISIBLE);
            holder.getAddView().setVisibility(View.GONE);
            // Resource 0 removes the add-cell outline from a recycled holder.
            holder.getParentLayout().setBackgroundResource(0);
            Glide.with(context).load(pictures.get(position).getPicturePath()).into(holder.getPictureView());
            if (addEnabled) {
                holder.getDeleteView().setVisibility(View.VISIBLE);
            } else {
                holder.getDeleteView().setVisibility(View.GONE);
            }
        }
        // The listeners capture the bound position, so any removal must be followed by a refresh
        // to keep the indices current.
        holder.getDeleteView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        holder.getPictureView().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        holder.getParentLayout().setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // At five pictures, or with adding disabled, the count is just the list size.
        if (pictures.size() < 5 && addEnabled) {//数量少于5张时加一个添加按钮,否则不加
            return pictures.size() + 1;
        } else {
            return pictures.size();
        }
    }

    public final void setAddEnabled(boolean enabled) {
        addEnabled = enabled;
    }

    public final void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public static final class PictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public ImageView deleteView;
        public ImageView addView;
        public FrameLayout parentLayout;

        public PictureViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_picture);
            deleteView = itemView.findViewById(R.id.iv_delete);
            addView = itemView.findViewById(R.id.iv_add);
            parentLayout = itemView.findViewById(R.id.fl_parent);
        }

        public final FrameLayout getParentLayout() {
            return parentLayout;
        }

        public final ImageView getAddView() {
            return addView;
        }

        public final ImageView getDeleteView() {
            return deleteView;
        }

        public final ImageView getPictureView() {
            return pictureView;
        }
    }
}
