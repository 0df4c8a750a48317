package app.model;

/**
 * Receives the analytics events the app sends.
 */
public interface Analytics {

    void track(PropertyHolder event);

}
