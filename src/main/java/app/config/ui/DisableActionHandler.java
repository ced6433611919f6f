package app.config.ui;

import com.talrobex.daldator.tasker.DisableActionRunner;

/**
 * Plugin helper whose runner is DisableActionRunner.
 */
public final class DisableActionHandler extends pluginconfig.SimpleActionHelper<DisableActionRunner> {

    @Override
    public final Class<DisableActionRunner> getRunnerClass() {
        return DisableActionRunner.class;
    }

    /**
     * Always throws NullPointerException; only the ActionConfig constructor yields a usable
     * handler.
     */
    public DisableActionHandler() {
        super(null);
        throw null;
    }

    public DisableActionHandler(pluginconfig.ActionConfig options) {
        super(options);
    }
}
