package mvp;

import http.HttpRequestCallback;

/**
 * The view of InsurancePresenter (see HttpRequestCallback): besides the replies, a picture upload either
 * hands back the reply with the uploaded file's path or fails.
 */
public interface ClaimView<T> extends HttpRequestCallback<T> {

    void onPictureUploaded(T data, String filePath);

    void onUploadFailed();
}
