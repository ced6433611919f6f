package app.labels;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.talrobex.daldator.ui.fragment.app.placeholder.AppListViewModelNEW", f = "AppListViewModelNEW.kt", l = {98,
        100}, m = "execute", v = 1)
public final class ExecuteContinuation<T> extends ContinuationImpl {
    public int label;
    public Object result;
    public LoadLabelAction completion;

    public final AppBootstrap owner;

    public ExecuteContinuation(AppBootstrap appBootstrap, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        owner = appBootstrap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label lets owner.invokeIpc recognize this continuation as
        // resuming. result holds the value it resumes with.
        this.label |= Integer.MIN_VALUE;
        return owner.invokeIpc(null, this);
    }
}
