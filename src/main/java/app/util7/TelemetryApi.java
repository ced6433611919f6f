/*
 * Declares a single CLIENT_TELEMETRY Feature with value 1 and an array that holds only it.
 */
package app.util7;

import features.Feature;

public final class TelemetryApi {
    public static final Feature TELEMETRY_API = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] API_LIST = new Feature[]{TELEMETRY_API};
}
