package app.analytics;

import o4.c_2;

/**
 * Event whose type is {@code commonSchemaEvent}.
 */
public class CommonSchemaEvent extends c_2 {
    @Override
    public String b() {
        // Fixed type string; every instance returns the same value.
        return "commonSchemaEvent";
    }
}
