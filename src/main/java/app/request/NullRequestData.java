/*
 * Shared INSTANCE marker whose toString returns a fixed name instead of the default identity
 * string.
 */
package app.request;

public final class NullRequestData {
    public static final NullRequestData INSTANCE = new NullRequestData();

    @Override
    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
