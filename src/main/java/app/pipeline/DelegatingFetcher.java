/*
 * Wraps another DataHolder of StoredData: reads pass straight through, and each update function is
 * first wrapped in an UpdateWrapper before the delegate receives it. Wrappers can be stacked, each
 * adding its own UpdateWrapper layer.
 */
package app.pipeline;

import lambdas.TwoArgFunction;

import resume.ResumeHandle;

import store.DataHolder;

import streams.Stream;

public final class DelegatingFetcher implements DataHolder<StoredData> {
    public final DataHolder<StoredData> delegate;

    /**
     * The delegate is fixed at construction and receives every call.
     */
    public DelegatingFetcher(DataHolder<StoredData> delegate) {
        this.delegate = delegate;
    }

    @Override // store.DataHolder
    public final Stream<StoredData> getData() {
        return this.delegate.getData();
    }

    @Override // store.DataHolder
    public final Object update(TwoArgFunction function2, ResumeHandle continuationImpl) {
        // The second UpdateWrapper argument is always null here.
        UpdateWrapper wrapper = new UpdateWrapper(function2, null);
        return this.delegate.update(wrapper, continuationImpl);
    }
}
