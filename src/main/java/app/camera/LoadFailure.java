/*
 * Records a load failure: the time elapsed since a start time, the underlying cause and a small
 * integer category of the error.
 */
package app.camera;

import android.os.SystemClock;

import camera.analysis.CameraException;
import camera.analysis.CameraFault;

public final class LoadFailure {
  public final Throwable cause;
  public final int errorType;
  public final long elapsedMs;

  /**
   * j must come from SystemClock.elapsedRealtime. errorType is 2 for a RetryError or a CameraFault
   * cause, 1 for an IllegalArgumentException cause, and 0 otherwise.
   */
  public LoadFailure(long j, Exception exc) {
    elapsedMs = SystemClock.elapsedRealtime() - j;
    if (exc instanceof ErrorTypes.RetryError) {
      errorType = 2;
      cause = exc;
      return;
    }
    if (exc instanceof CameraException) {
      // A CameraException is unwrapped to its cause, falling back to the exception itself when no
      // cause is set; for example, one wrapping a CameraFault gives errorType 2.
      Throwable cause2 = exc.getCause();
      if (cause2 == null) {
        cause2 = exc;
      }
      cause = cause2;
      if (cause2 instanceof CameraFault) {
        errorType = 2;
        return;
      } else if (cause2 instanceof IllegalArgumentException) {
        errorType = 1;
        return;
      } else {
        errorType = 0;
        return;
      }
    } else {
      errorType = 0;
      cause = exc;
    }
  }
}
