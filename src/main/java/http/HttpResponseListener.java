package http;

/** A presenter's view under the name its presenter uses; see HttpCallback5. */
public interface HttpResponseListener<T> extends HttpCallback5<T> {
}
