package app.decode2;

import app.daldator.AtvPrefs;
import app.flow.ObservableState;
import app.prefs.AppState;

public final class ScheduledRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        ObservableState<Boolean> premiumState = Premium.premiumFlow;
        // Every run fetches the app state from AtvPrefs and calls enableNotification with no
        // condition.
        AppState prefs = (AppState) AtvPrefs.appStateLazy.getValue();
        prefs.enableNotification();
    }
}
