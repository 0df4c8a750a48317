/*
 * An unchecked exception whose fixed message marks a native crash read from a minidump file.
 */
package app.report;

public class NativeCrashException extends RuntimeException {

    public NativeCrashException() {
        super("Native exception read from a minidump file");
    }
}
