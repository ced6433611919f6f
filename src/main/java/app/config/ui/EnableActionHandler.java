package app.config.ui;

import com.talrobex.daldator.tasker.EnableActionRunner;

/**
 * Tasker plugin configuration helper for an action that takes no input and gives no output; its
 * only job is to name EnableActionRunner as the runner class.
 */
public final class EnableActionHandler extends com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelperNoOutputOrInput<EnableActionRunner> {

    @Override
    public final Class<EnableActionRunner> getRunnerClass() {
        return EnableActionRunner.class;
    }

    public EnableActionHandler() {
        super(null);
        throw null;
    }

    /**
     * The options are passed straight to the library base class.
     */
    public EnableActionHandler(com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig options) {
        super(options);
    }
}
