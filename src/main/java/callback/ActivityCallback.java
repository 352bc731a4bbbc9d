package callback;

import android.view.View;

/** A tap on a picture cell of the upload and photo adapters, with the cell's position. */
public interface ActivityCallback {

    void onItemClick(View view, int position);

    /** The same tap, under the name MedicinePictureAdapter calls. */
    default void onClick(View view, int position) {
        onItemClick(view, position);
    }
}
