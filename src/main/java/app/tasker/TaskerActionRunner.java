/*
 * Adapts a plugin runner action to the one-argument Callback interface. It keeps the action,
 * context and callback given at construction. Each invoke passes all three, plus its argument as a
 * PreferenceValue, to the static TaskerPluginRunnerAction.Ѓ and returns that call's result.
 */
package app.tasker;

import android.content.Context;

import com.fenvolia.taskerpluginlibrary.action.TaskerPluginRunnerAction;

import app.plugin.TaskerCallback;
import app.preferences.value.PreferenceValue;

import Functions.Callback;

public final class TaskerActionRunner implements Callback {
    public final TaskerPluginRunnerAction action;
    public final Context context;
    public final TaskerCallback callback;

    public TaskerActionRunner(TaskerPluginRunnerAction taskerPluginRunnerAction, Context context, TaskerCallback taskerCallback) {
        this.action = taskerPluginRunnerAction;
        this.context = context;
        this.callback = taskerCallback;
    }

    @Override
    public final Object invoke(Object obj) {
        TaskerCallback taskerCallback = this.callback;
        // An argument that is not a PreferenceValue fails with ClassCastException before the
        // forwarded call.
        return TaskerPluginRunnerAction.Ѓ(this.action, this.context, taskerCallback, (PreferenceValue) obj);
    }
}
