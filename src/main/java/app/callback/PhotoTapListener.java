package app.callback;

import android.view.View;

/** A tap on a photo of the photo pager, with the photo's position. */
public interface PhotoTapListener {

    void onTap(int position, View view);
}
