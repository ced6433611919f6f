/*
 * Runnable that performs one of two deferred actions chosen by type. Type 0 removes a
 * Dispatcher.Job from its Dispatcher's queue. Any other type handles an image for a CaptureState's
 * session on the main thread. If the session is already closed, the image is closed. Otherwise the
 * session is completed and the image is handed to the session's executor inside a Worker.
 */
package app.camera;

import androidx.camera.core.u42ac_2;

import camera.capture.CaptureSession;
import camera.capture.CaptureState;
import camera.capture.ExecutorHolder;

import com.google.android.gms.internal.ads.u1ff7;

import runnables.Worker;

import threadguard.Main;

public final class CameraTask implements Runnable {
  public final int type;
  public final Object target;
  public final Object argument;

  public CameraTask(int type, Object target, Object argument) {
	this.type = type;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    try {
      switch (type) {
        case 0:
          Dispatcher dispatcher = (Dispatcher) this.target;
          Dispatcher.Job job = (Dispatcher.Job) this.argument;
          dispatcher.queue.remove(job);
          return;
        default:
          CaptureState captureState = (CaptureState) this.target;
          AutoCloseable it = (u42ac_2) this.argument;
          CaptureSession captureSession = captureState.session;
          // Runs before the session is read, so this branch must be posted to the main thread.
          Main.assertMainThread();
          if (captureSession.closed) {
            it.close();
            return;
          } else {
            // The message states the required order: onImageCaptured() must come before
            // onFinalResult(), judged by whether the pending future is done.
            u1ff7.䌓("onImageCaptured() must be called before onFinalResult()", captureSession.pending.future.isDone());
            captureSession.complete();
            ExecutorHolder executorHolder = captureSession.holder;
            executorHolder.getExecutor().execute(new Worker(2, executorHolder, it));
            return;
          }
      }
    } catch (Throwable thrown) {
      // rethrow always throws, so this throw exists only to satisfy the compiler; callers see the
      // original Throwable type.
      throw rethrow(thrown);
    }
  }

  // Passes checked exceptions from close() on without wrapping them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
