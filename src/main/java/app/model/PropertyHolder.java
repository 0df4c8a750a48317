/*
 * Gives a name and a string-to-string map of properties.
 */
package app.model;

import java.util.Map;

public interface PropertyHolder {

    Map<String,String> getProperties();

    String getName();

}
