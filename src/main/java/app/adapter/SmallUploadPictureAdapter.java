/*
 * Shows up to three picked pictures as thumbnails, followed by an add cell while fewer than three
 * are held and adding is enabled. getItemCount decides whether that extra cell exists, and
 * onBindViewHolder treats the position equal to the list size as that cell. Taps on a cell's
 * frame, picture or delete icon all go to the ActivityCallback with the tapped view and the bound
 * position, so the caller tells add, preview and delete apart by view.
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

public final class SmallUploadPictureAdapter extends RecyclerView.Adapter<SmallUploadPictureAdapter.SmallPictureViewHolder> {

    /**
     * The caller's list is kept as given, so the caller's own changes appear here once it notifies
     * the adapter.
     */
    public final List<UploadPictureModel> pictures;
    public ActivityCallback listener;
    public final Context context;
    /**
     * When false, no add cell is counted and delete icons are hidden. setAddEnabled does not
     * notify, so the caller must refresh afterwards.
     */
    public boolean addEnabled;

    public SmallUploadPictureAdapter(List<UploadPictureModel> pictureList, Context context) {
        super();
        this.pictures = pictureList;
        this.context = context;
        this.addEnabled = true;
    }

    @Override
    public SmallPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upload_picture, parent, false);
        return new SmallPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmallPictureViewHolder holder, int position) {
        // With two pictures and adding enabled the count is 3, and position 2 becomes the add
        // cell.
        if (pictures.size() == position) {
            holder.getDeleteView().setVisibility(View.GONE);
            holder.getAddView().setVisibility(View.VISIBLE);
            // INVISIBLE keeps the picture view's layout space inside the add cell.
            holder.getPictureView().setVisibility(View.INVISIBLE);
            holder.getParentLayout().setBackgroundResource(R.drawable.red_line_rect_bg);
        } else {
            holder.getPictureView().setVisibility(View.VISIBLE);
            holder.getAddView().setVisibility(View.GONE);
            // Resource 0 clears the outline that a recycled add cell may still carry.
            holder.getParentLayout().setBackgroundResource(0);
            Glide.with(context).load(pictures.get(position).getPicturePath()).into(holder.getPictureView());
            if (addEnabled) {
                holder.getDeleteView().setVisibility(View.VISIBLE);
            } else {
                holder.getDeleteView().setVisibility(View.GONE);
            }
        }
        // The position is captured at bind time, so after a picture is removed the caller must
        // refresh so that these listeners report current indices.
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
        // At three pictures the count stays 3 and no add cell appears.
        if (pictures.size() < 3 && addEnabled) {//数量少于3张时加一个添加按钮,否则不加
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

    public static final class SmallPictureViewHolder extends RecyclerView.ViewHolder {
        public ImageView pictureView;
        public ImageView deleteView;
        public ImageView addView;
        public FrameLayout parentLayout;

        public SmallPictureViewHolder(View itemView) {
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
