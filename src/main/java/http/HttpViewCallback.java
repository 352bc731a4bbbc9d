package http;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface HttpViewCallback<T> extends HttpRequestCallback<T> {
}
