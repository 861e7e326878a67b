package app.data;

/**
 * Told when a capture fails to start or its recorder stops with an error.
 */
public interface ErrorListener {
    void onError();
}
