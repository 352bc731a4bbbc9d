package mvp;

import http.HttpCallback5;

/**
 * The view of InsurancePresenter (see HttpCallback5): besides the replies, a picture upload either
 * hands back the reply with the uploaded file's path or fails.
 */
public interface ClaimView<T> extends HttpCallback5<T> {

    void onPictureUploaded(T data, String filePath);

    void onUploadFailed();
}
