/*
 * Assembles a file-backed StoredData store and returns it behind two DelegatingFetcher layers. The
 * store combines a DiskStore built from DataCodec and the caller's producer, a DecodeFetcher over
 * an empty item set, the caller's RecoveryHandler, and a scope that runs on the IO dispatcher
 * under a new job. Each call builds a separate store with its own scope.
 */
package app.pipeline;

import com.google.android.gms.internal.play_billing.u2ccc_2;

import async.DispatcherRegistry;
import async.ScopeJob;
import async.Scopes;

import context.ExecutionContext;

import dispatch.DefaultDispatcher;
import dispatch.DefaultIoDispatcher;

import jobs.JobFactory;

import lambdas.NoArgFunction;

import lists.EmptyItems;

import recovery.RecoveryHandler;

import scope.Scope;

import serial.DataCodec;

import storage.DiskStore;

import store.DecodeFetcher;
import store.FileBackedStore;

public final class PipelineFactory {
    public static DelegatingFetcher create(RecoveryHandler cache, NoArgFunction producer) {
        // this value is not used further
        DefaultDispatcher ioDispatcher = DispatcherRegistry.DEFAULT;

        DefaultIoDispatcher defaultIoDispatcher = DefaultIoDispatcher.INSTANCE;
        // Each call creates a new job, so stores made by separate calls do not share one scope's
        // job.
        ScopeJob dispatcher = JobFactory.newJob();

        // The IO dispatcher and the new job are added to the default context elements, so the
        // store's work runs on that dispatcher under this job.
        Scope coroutineScope = Scopes.scopeOf(ExecutionContext.Element.Defaults.plus(defaultIoDispatcher, dispatcher));
        // The caller's producer reaches the store only through ThreadConfig inside this DiskStore.
        DiskStore keeper = new DiskStore<>(DataCodec.INSTANCE, new ThreadConfig(producer));
        EmptyItems requestHandler = EmptyItems.INSTANCE;
        // The null second argument is passed as given, and requestHandler is the shared EmptyItems
        // instance.
        DecodeFetcher decodeFetcher = new DecodeFetcher(requestHandler, null);
        // The recovery handler and scope come from the caller and this method, while the fetcher
        // is first passed through u2ccc_2.ぴ.
        FileBackedStore<StoredData> pipeline = new FileBackedStore<>(keeper, u2ccc_2.ぴ(decodeFetcher), cache, coroutineScope);
        // Updates through the returned object get two UpdateWrapper layers, one from each
        // DelegatingFetcher.
        DelegatingFetcher delegatingFetcher = new DelegatingFetcher(pipeline);

        // the store is wrapped a second time before it is handed out
        DelegatingFetcher delegatingFetcher2 = new DelegatingFetcher(delegatingFetcher);

        return delegatingFetcher2;
    }
}
