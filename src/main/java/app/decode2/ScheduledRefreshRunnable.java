/*
 * Runs one step when executed: it gets the AppState preferences through AtvPrefs and calls
 * enableNotification on them.
 */
package app.decode2;

import app.daldator.AtvPrefs;
import app.prefs.AppState;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ScheduledRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        MutableStateFlow<Boolean> premiumState = Premium.premiumFlow;
        AppState prefs = (AppState) AtvPrefs.Companion.getAppStateLazy();
        prefs.enableNotification();
    }
}
