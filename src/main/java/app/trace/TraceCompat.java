package app.trace;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Writes trace counters through {@link android.os.Trace}, using reflection on hidden
 * methods below API 29.
 */
public final class TraceCompat {
    private static final int MAX_SECTION_NAME_LEN = 127;

    /**
     * traceTag is set only by isTraceEnabled. Below API 29, setCounter passes 0 unless
     * isTraceEnabled ran first.
     */
    public static long traceTag;
    public static Method asyncBeginMethod;
    public static Method isTagEnabledMethod;
    public static Method traceCounterMethod;
    public static Method asyncEndMethod;

    /**
     * Records a counter value change.
     *
     * @param counterName The counter for whom the value should be recorded.
     * @param counterValue The counter value that should be recorded.
     */
    public static void setCounter(int counterValue, String counterName) {
        if (Build.VERSION.SDK_INT >= 29) {
            TraceSections.setCounter(counterValue, truncateName(counterName));
            return;
        }

        String truncatedName = truncateName(counterName);
        try {
            // The method is looked up once and cached for later calls.
            if (traceCounterMethod == null) {
                traceCounterMethod =
                        Trace.class.getMethod("traceCounter", long.class, String.class, int.class);
            }
            traceCounterMethod.invoke(null, traceTag, truncatedName, counterValue);
        } catch (Exception exception) {
            // Only InvocationTargetException is rethrown. Lookup or access failures are dropped,
            // so the counter is silently not recorded.
            rethrowCause(exception);
        }
    }

    public static boolean isTraceEnabled() {
        if (Build.VERSION.SDK_INT >= 29) {
            return TraceSections.isEnabled();
        }

        try {
            if (isTagEnabledMethod == null) {
                // The tag is read in the same block as the method lookup, so both are filled on
                // the first successful call.
                Field traceTagField = Trace.class.getField("TRACE_TAG_APP");
                traceTag = traceTagField.getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", long.class);
            }
            return (boolean) isTagEnabledMethod.invoke(null, traceTag);
        } catch (Exception exception) {
            rethrowCause(exception);
            // Reached when the lookup fails without an InvocationTargetException, so tracing
            // counts as disabled.
            return false;
        }
    }

    /** Truncate the name if it exceeds max section name length. */
    public static String truncateName(String sectionName) {
        // Names over 127 characters keep only their first 127, so a 200-character name loses its
        // last 73. A null name throws NullPointerException.
        return sectionName.length() > MAX_SECTION_NAME_LEN ? sectionName.substring(0, MAX_SECTION_NAME_LEN)
                : sectionName;
    }

    /** Manually rethrow the exception cause, if/when necessary. */
    public static void rethrowCause(Exception exception) {
        // Unwraps exceptions thrown by the invoked method. Runtime exceptions are rethrown as they
        // are, and checked ones are wrapped in RuntimeException.
        if (exception instanceof InvocationTargetException) {
            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        }
    }

}
