/*
 * Forwards trace calls directly to android.os.Trace, taking the int argument first; callers must
 * be on API 29 or later, as TraceCompat checks before using it.
 */
package app.trace;

/** Direct calls to the {@link android.os.Trace} methods available from API 29. */
public final class TraceSections {

  /**
   * The cookie must match the one passed to endAsyncSection with the same name.
   */
  public static void beginAsyncSection(int cookie, String trackName) {
    android.os.Trace.beginAsyncSection(trackName, cookie);
  }

  public static boolean isEnabled() {
    return android.os.Trace.isEnabled();
  }

  public static void endAsyncSection(int cookie, String trackName) {
    android.os.Trace.endAsyncSection(trackName, cookie);
  }

  public static void setCounter(int counterValue, String counterName) {
    android.os.Trace.setCounter(counterName, counterValue);
  }
}
