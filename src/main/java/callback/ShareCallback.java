package callback;

import android.graphics.Bitmap;

/** The QR code dialog hands its picture on for sharing; scene tells where to (1 or 2). */
public interface ShareCallback {

    void onShareImage(int scene, Bitmap bitmap);
}
