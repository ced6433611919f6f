/*
 * Answers camera recording-profile queries by passing camera id and quality straight to
 * CamcorderProfile, and offers static helpers for task code. await turns a TaskChain into a value
 * for a suspending caller. A finished task yields its result or rethrows its failure. An
 * unfinished one attaches a listener that resumes a SuspendContinuation. createTask pairs a string
 * with a ProviderSource, and loadSettings reads its value from an external chain of fields.
 */
package app.media;

import android.media.CamcorderProfile;

import androidx.appcompat.widget.u308e_2;

import com.google.android.gms.internal.ads.u3a9d;
import com.google.android.gms.internal.measurement.u42db_2;
import com.google.android.gms.internal.measurement.u79f_2;

import java.util.List;
import java.util.concurrent.CancellationException;

import coroutines.ContextualStore;

import app.ui.settings.ProfileSourceContract;

import settings.ExecutorHolder;
import settings.SettingsFragment;

import suspension.SuspendContinuation;

import tasks.TaskChain;

import providers.ProviderSource;
import providers.ProviderTask;

import intrinsics.CoroutineSingletons;
import dispatch.DispatcherKey;

import app.provider.ComponentProvider;

public final class CameraProfileSource implements ProfileSupplier, ProfileSourceContract, SettingsFragment {
    /**
     * Created once in the static initializer; the class holds no other state.
     */
    public static final CameraProfileSource INSTANCE;

    static {
        INSTANCE = new CameraProfileSource();
    }

    public static final Object await(final TaskChain task_Source, ContextualStore continuation) {
        // A finished task is handled without suspending, and the checks below run in order, so a
        // recorded exception wins over cancellation.
        if (!task_Source.isComplete()) {
            SuspendContinuation suspendContinuation = new SuspendContinuation(1, u308e_2.㨆(continuation));
            suspendContinuation.initCancellability();
            // The u3a9d listener gets the continuation and runs on DispatcherKey.INSTANCE once the
            // task finishes.
            task_Source.addListener(DispatcherKey.INSTANCE, new u3a9d(suspendContinuation));
            Object result = suspendContinuation.getResult();
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            return result;
        }
        Exception exception = task_Source.getException();
        if (exception != null) {
            // sneakyThrow lets a checked exception leave await with its original type, although
            // await declares none.
            throw CameraProfileSource.<RuntimeException>sneakyThrow(exception);
        }
        if (!task_Source.isCanceled()) {
            return task_Source.getResult();
        }
        throw new CancellationException("Task " + task_Source + " was cancelled normally.");
    }

    public static final ProviderTask createTask(String str, ComponentProvider componentProvider) {
        return new ProviderTask(str, new ProviderSource(componentProvider));
    }

    @Override
    public Object loadSettings() {
        List list = ExecutorHolder.items;
        return ((u79f_2) u42db_2.㭌.ಲ.ಲ).Ҡ();
    }

    @Override
    public boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public CamcorderProfile getProfile(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
