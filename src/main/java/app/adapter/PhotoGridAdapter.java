/*
 * Backs a photo picker grid of up to nine images. When fewer than nine paths are held, an extra
 * "add" cell is appended after the last photo. Each photo cell shows its image with a delete icon.
 * Taps on the delete icon or the image go to one ActivityCallback with the tapped view and the
 * bound position.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import callback.ActivityCallback;

import com.bumptech.glide.Glide;
import com.weltavel.towncashierdesk.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public Context context;
    /**
     * The caller's list is used directly; after changing it, notify the adapter so the count and
     * the add cell update.
     */
    public ArrayList<String> paths;
    /**
     * Optional; taps are ignored while it is null.
     */
    public ActivityCallback listener;

    public PhotoGridAdapter( ArrayList<String> paths,Context context) {
        this.paths=paths;
        this.context=context;
    }

    public void setListener(ActivityCallback listener) {
        this.listener = listener;
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView,deleteView,addView;
        public FrameLayout photoContainer;

        public PhotoViewHolder(View view) {
            super(view);

            photoView=view.findViewById(R.id.logo_imv);
            deleteView=view.findViewById(R.id.iv_delete);
            addView=view.findViewById(R.id.iv_add);
            photoContainer=view.findViewById(R.id.image_container);

        }
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_photo_grid,parent,false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoGridAdapter.PhotoViewHolder holder, int position) {
        // The position equal to paths.size() can only occur while the add cell exists, for example
        // position 3 when 3 photos are held.
        if (paths.size()==position){
            holder.deleteView.setVisibility(View.GONE);
            // Cancelling Glide's pending load and clearing the drawable keeps a recycled holder
            // from showing an earlier photo in the add cell.
            Glide.with(context).clear(holder.photoView);
            holder.photoView.setImageDrawable(null);

            holder.addView.setVisibility(View.VISIBLE);
            holder.photoContainer.setBackgroundResource(R.drawable.bg_container);
        }else{
            holder.addView.setVisibility(View.GONE);
            holder.photoContainer.setBackgroundResource(0);

            // On API 29 and above the stored string is parsed as a Uri before loading; below that
            // the raw path is passed to Glide.
            if (Build.VERSION.SDK_INT >= 29) {
                Uri uri = Uri.parse(paths.get(position));
                Glide.with(context).load(uri).into(holder.photoView);
            } else {
                Glide.with(context).load(paths.get(position)).into(holder.photoView);
            }
            Glide.with(context).load(paths.get(position)).into(holder.photoView);
            holder. deleteView.setVisibility(View.VISIBLE);
        }
        // The position is captured at bind time. Delete and image taps report through the same
        // callback, so the receiver tells them apart by view. On the add cell the image tap
        // reports position paths.size().
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view,position);
                }
            }
        });
        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Below nine photos one cell is added for "add", so 8 photos give 9 cells. At nine or more
        // only the photos are shown.
        if (paths.size()<9){
            return paths.size()+1;
        }else{
            return paths.size();
        }
    }

}
