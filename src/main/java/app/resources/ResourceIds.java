/*
 * Holds three int resource ids, assigned once in the static initializer and exposed as public
 * constants.
 */
package app.resources;

/**
 * Resource ids.
 */
public final class ResourceIds {

    static {
        firstResourceId = 2131362042;
        secondResourceId = 2131362357;
        thirdResourceId = 2131362503;
    }

    public static final int firstResourceId;
    public static final int secondResourceId;
    public static final int thirdResourceId;
}
