package app.config.ui;

import com.talrobex.daldator.tasker.DisableActionRunner;

/**
 * Tasker plugin configuration helper for an action that takes no input and gives no output; its
 * only job is to name DisableActionRunner as the runner class.
 */
public final class DisableActionHandler extends com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelperNoOutputOrInput<DisableActionRunner> {

    @Override
    public final Class<DisableActionRunner> getRunnerClass() {
        return DisableActionRunner.class;
    }

    public DisableActionHandler() {
        super(null);
        throw null;
    }

    /**
     * The options are passed straight to the library base class.
     */
    public DisableActionHandler(com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig options) {
        super(options);
    }
}
