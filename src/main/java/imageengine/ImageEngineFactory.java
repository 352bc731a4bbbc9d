/*
 * Gives the picture picker library one ImageEngine that loads every image through Glide. A single
 * GlideImageEngine is created when the class loads, and each of the five static getters returns
 * that same object. Sharing it is possible because it keeps no fields.
 */
package imageengine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/** The picture picker's image loader: every thumbnail and preview is loaded with Glide. */
public final class ImageEngineFactory {

    private static final ImageEngine ENGINE = new GlideImageEngine();

    public static ImageEngine create() {
        return ENGINE;
    }

    public static ImageEngine createEngine() {
        return ENGINE;
    }

    public static ImageEngine getEngine() {
        return ENGINE;
    }

    public static ImageEngine getInstance() {
        return ENGINE;
    }

    public static ImageEngine createImageEngine() {
        return ENGINE;
    }

    static final class GlideImageEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // override sets the target size in pixels, so Glide loads the image for a maxWidth by
            // maxHeight target.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers are loaded as a still bitmap at 180x180 and centre-cropped to fill the
            // square. Grid cells below use 200x200 in the same way.
            Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Pausing and resuming act on the request manager of this context, so the matching
            // resume has to use the same context.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }

    private ImageEngineFactory() {
    }
}
