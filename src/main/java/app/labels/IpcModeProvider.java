/*
 * Chooses the IPC mode from three sources and turns the resulting int into a mode with IpcMode.of.
 * If the bypass flag is set, mode 1 is used. Otherwise a nonzero stored "ipc" preference is used
 * and logged as a warning, and a zero or missing one falls back to AppBootstrap's IPC connector
 * value.
 */
package app.labels;

import android.content.SharedPreferences;

import app.decode2.AppLog;
import common.PrefsHolder;

import core.CoreFlags;

import functions.Function0;

import ipc.IpcMode;

import app.lazy.LazyValue;

import app.daldator.AtvPrefs;

public final class IpcModeProvider implements Function0 {
    @Override
    public final Object invoke() {
        LazyValue lazyValue = AtvPrefs.gsonLazy;
        int i = ((SharedPreferences)PrefsHolder.prefsLazy.getValue()).getInt("ipc", 0);
        Object coreFlags = CoreFlags.value;
        // The flag is checked first, so it overrides even a nonzero stored preference.
        if (CoreFlags.isSet(AppBootstrap.ipcBypassFlag)) {
            AppLog.Companion.getClass();
            i = 1;
        } else if (i == 0) {
            i = ((Number)AppBootstrap.INSTANCE.getIpcConnector().getValue()).intValue();
            AppLog.Companion.getClass();
        } else {
            AppLog.Companion.getClass();
            AppLog.warn("AUTO disabled IPC, using " + i);
        }

        return IpcMode.of(i);
    }
}
