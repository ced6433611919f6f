/*
 * Serves three callback roles from two untyped fields whose meaning depends on the constructor
 * used. As a pair consumer it marshals a request into a Parcel and sends it to a remote binder
 * service. As a transformer it reacts to a data-collection consent value: it either deletes stored
 * report files, or releases a grant signal and chains further work. As a binding it treats payload
 * as a FrameLayout root. Every method casts the fields, so a wrong pairing fails with
 * ClassCastException.
 */
package app.ui;

import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.HandlerContinuation;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.remote.api.PairConsumer;
import app.util7.ParcelWriter;
import app.util7.RemoteServiceProxy;

import base.BaseClient;

import binding.RootBinding;

import client.ClientCall;
import client.ClientRequest;
import client.ClientService;
import client.ServiceClient;
import client.StatusCallback;

import files.FileStore;
import files.FileUtils;

import reports.CollectionArbiter;
import reports.ReportController;
import reports.ReportFilter;

import tasks.TaskChain;
import tasks.TaskFactory;
import tasks.TaskSource;
import tasks.Transformer;

public final class ConsentTokenHandler implements RootBinding, PairConsumer, Transformer {
    public final Object payload;
    public final Object context;

    public ConsentTokenHandler(Object payload, Object context) {
        this.payload = payload;
        this.context = context;
    }

    @Override
    public void accept(Object descriptor, Object token) {
        ClientCall call = (ClientCall) payload;
        TaskSource source = (TaskSource) token;
        BaseClient client = (ServiceClient) descriptor;
        StatusCallback callback = new StatusCallback(call, source);
        RemoteServiceProxy binder = (ClientService) client.getService();
        ClientRequest request = (ClientRequest) context;
        // A Parcel is read back in the order it was written, so the interface token, callback
        // binder, request and trailing null binder must keep this sequence.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(binder.descriptor);
        ParcelWriter.writeBinder(data, callback);
        ParcelWriter.writeParcelable(data, request);
        ParcelWriter.writeBinder(data, null);
        binder.transact(data, 2);
    }

    @Override
    public View getRoot() {
        return (FrameLayout) payload;
    }

    @Override
    public TaskChain onConsentChanged(Object consent) {
        boolean collectEnabled = (Boolean) consent;
        ReportController owner = (ReportController) context;
        if (!collectEnabled) {
            // When consent is refused, files under the controller's root directory that match the
            // report filter are deleted one by one, and the result of each delete is ignored.
            FileStore filesDirA = owner.fileStore;
            ReportFilter filter = ReportController.reportFilter;
            List files = FileStore.toList(filesDirA.rootDir.listFiles(filter));
            Iterator iter = files.iterator();
            while (iter.hasNext()) {
                File f = (File) iter.next();
                f.delete();
            }

            // The persistence store's reports, priority and native directories are emptied next.
            FileStore filesDirB = owner.reportManager.persistence.fileStore;
            List list = FileStore.toList(filesDirB.reportsDir.listFiles());
            FileUtils.deleteAll(list);
            list = FileStore.toList(filesDirB.priorityDir.listFiles());
            FileUtils.deleteAll(list);
            list = FileStore.toList(filesDirB.nativeDir.listFiles());
            FileUtils.deleteAll(list);

            // reportsHandled is completed with null and an already-resolved task is returned, so
            // anything waiting on either can proceed.
            owner.reportsHandled.complete(null);
            return TaskFactory.forValue(null);
        }
        boolean enabled = collectEnabled;
        CollectionArbiter helper = owner.collectionArbiter;
        if (!enabled) {
            throw new IllegalStateException("An invalid data collection token was used.");
        }
        // When consent is given, grantSignal is completed before chaining. payload must then be a
        // TaskChain, as the second constructor sets it, and its next step runs on the background
        // executor.
        helper.grantSignal.complete(null);
        return ((TaskChain) payload).chain(owner.executors.background, new HandlerContinuation(this));
    }

    /**
     * Parameters come as controller then chain, the reverse of the other constructor's order, so
     * context holds the controller and payload holds the chain.
     */
    public ConsentTokenHandler(ReportController controller, TaskChain chain) {
        this.context = controller;
        this.payload = chain;
    }
}
