package app.config.ui;

import com.talrobex.daldator.tasker.BaseOutput;
import com.talrobex.daldator.tasker.GetMessageInput;
import com.talrobex.daldator.tasker.GetMessageRunner;

/**
 * Tasker plugin configuration helper that ties GetMessageInput, BaseOutput and GetMessageRunner
 * together. The constructor stores the three class objects in final fields, and the getter
 * overrides hand them back to the base class.
 */
public final class GetMessageHandler extends com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfigHelper<GetMessageInput, BaseOutput, GetMessageRunner> {

    public final Class<GetMessageRunner> runnerClass;

    public final Class<GetMessageInput> inputClass;

    public final Class<BaseOutput> outputClass;

    @Override
    public final Class<BaseOutput> getOutputClass() {
        return this.outputClass;
    }

    @Override
    public final Class<GetMessageInput> getInputClass() {
        return this.inputClass;
    }

    @Override
    public final Class<GetMessageRunner> getRunnerClass() {
        return this.runnerClass;
    }

    /**
     * The fields are set only after super(options) returns, so a base-class constructor that
     * called the getters would see null.
     */
    public GetMessageHandler(com.joaomgcd.taskerpluginlibrary.config.TaskerPluginConfig<GetMessageInput> options) {
        super(options);
        this.runnerClass = GetMessageRunner.class;
        this.inputClass = GetMessageInput.class;
        this.outputClass = BaseOutput.class;
    }
}
