package callback;

import android.graphics.Bitmap;

/** A picture that finished loading, with the resource it was loaded for. */
public interface ImageLoadListener {

    void onImageLoaded(int resId, Bitmap bitmap);
}
