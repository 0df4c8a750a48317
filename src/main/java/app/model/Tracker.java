package app.model;

/**
 * Passes analytics events on to one analytics service.
 */
public interface Tracker {

    void track(PropertyHolder event);

}
