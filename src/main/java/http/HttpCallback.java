package http;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface HttpCallback<T> extends HttpRequestCallback<T> {
}
