package app.signin;

import com.google.android.gms.common.api.Scope;

/**
 * Holds the shared default ClientOptions. The static block builds a ClientFactory and the profile
 * and email scopes without keeping them.
 */
public final class ScopeConstants {
    public static final ClientOptions defaultOptions = new ClientOptions();

    static {
        new ClientFactory();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
