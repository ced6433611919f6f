/*
 * Serves as a shared service object: it reports itself available, builds a ContextClient from the
 * container's Context, returns the value of u380e_2.㭌.get().ⱼ(), and sends an AppSet ID request to
 * Google Play services over a raw binder call whose answer reaches the caller's CompletionSource
 * through an AppSetIdCallback. Its companion holds the shared instance and helpers that turn a
 * DataFlow into a u2c7c_2 value holder, clamp numbers, and notify pooled-view release listeners.
 */
package androidx.lifecycle

import android.content.Context
import android.os.Parcel
import android.view.View
import androidx.appcompat.widget.u308e_2
import androidx.core.view.u6b0_2
import appset.AppSetFlags
import appset.AppSetGmsClient
import appset.AppSetIdCallback
import appset.AppSetServiceProxy
import client.ContextClient
import com.google.android.gms.internal.measurement.u380e_2
import com.talrobex.daldator.R
import components.ServiceContainer
import components.ServiceFactory
import contexts.EmptyContext
import contexts.ExecutionContext
import coroutines.DispatcherProvider
import coroutines.ScopeFactory
import coroutines.ScopeJob
import executor.MainThreadChecker
import flags.FlagDefaults
import flags.ValueSupplier
import flow.DataFlow
import flow.StatefulFlow
import gms.BaseServiceClient
import app.codec2.KeyValueParcel
import pooling.ReleaseListenerHolder
import app.remote.api.PairConsumer
import scopes.MainDispatcherSource
import sequences.SequenceIterator
import services.ManagedService
import tasks.CompletionSource

class u13ae_2 :
    ServiceFactory,
    ValueSupplier,
    PairConsumer,
    ManagedService {

    override fun isAvailable(): Boolean = true

    override fun createService(staticProviders: ServiceContainer): Any {
        return ContextClient(staticProviders.provide(Context::class.java))
    }

    override fun shutdown() {}

    override fun getAppSetId(): Any? {
        // touches FlagDefaults so that it is initialized
        FlagDefaults.values
        return u380e_2.㭌.get().ⱼ()
    }

    override fun accept(client: Any?, bidi: Any?) {
        val gmsClient: BaseServiceClient = client as AppSetGmsClient
        val completion = bidi as CompletionSource<*>
        val proxy = gmsClient.getServiceInterface() as AppSetServiceProxy
        val request = KeyValueParcel(null, null)
        val callback = AppSetIdCallback(completion)

        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        // touches AppSetFlags so that it is initialized
        AppSetFlags.DEFAULT_FLAGS
        // The 1 marks the request parcelable as present before its fields are written, and the
        // callback binder follows it, so this order must match what the remote service reads.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            // Transaction code 1 with flags 0 waits for the reply; readException rethrows any
            // error the service wrote, and the finally block recycles both parcels even then.
            proxy.binder.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }

    companion object {
        @JvmField
        val ಲ = u13ae_2()

        /**
         * Wraps this flow in a u2c7c_2 whose u1662_2 runs the u1e4b_2 block in a scope on the main
         * immediate dispatcher with its own ScopeJob. A StatefulFlow's current value is seeded at
         * once, through ⱼ on the main thread and through 䌓 elsewhere.
         */
        @JvmStatic
        fun DataFlow.Э(): u2c7c_2<Any?> {
            val source = this

            val block = u1e4b_2(source, null)
            val liveData = u2c7c_2<Any?>()
            val job = ScopeJob(null)
            // touches DispatcherProvider so that it is initialized
            DispatcherProvider.dispatcher
            val immediate = MainDispatcherSource.dispatcher.immediate()
            val scope = ScopeFactory.create(
                ExecutionContext.Element.Defaults.plus(immediate, EmptyContext.INSTANCE).plus(job)
            )
            liveData.ታ = u1662_2(liveData, block, scope, u34a9_2(0, liveData))

            if (source is StatefulFlow) {
                if (MainThreadChecker.getInstance().isMainThread()) {
                    liveData.ⱼ(source.value)
                    return liveData
                }
                liveData.䌓(source.value)
            }
            return liveData
        }

        /**
         * Clamps value to [minimum, maximum], e.g. ᒄ(15, 0, 10) gives 10; minimum is checked
         * first, so it wins when the bounds are reversed.
         */
        @JvmStatic
        fun ᒄ(value: Int, minimum: Int, maximum: Int): Int = when {
            value < minimum -> minimum
            value > maximum -> maximum
            else -> value
        }

        @JvmStatic
        fun ᙢ(value: Float, minimum: Float, maximum: Float): Float = when {
            value < minimum -> minimum
            value > maximum -> maximum
            else -> value
        }

        /**
         * For each view the u6b0_2 sequence yields, finds or attaches a ReleaseListenerHolder
         * under the pooling tag and calls its listeners' onRelease from last to first.
         */
        @JvmStatic
        fun View.䊬() {
            val block = u6b0_2(this, null)
            val iterator = SequenceIterator<View>()
            iterator.nextStep = u308e_2.䊬(block, iterator, iterator)
            while (iterator.hasNext()) {
                val view = iterator.next()
                var listenerHolder = view.getTag(
                    R.id.pooling_container_listener_holder_tag
                ) as ReleaseListenerHolder?
                if (listenerHolder == null) {
                    listenerHolder = ReleaseListenerHolder()
                    view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder)
                }

                val listeners = listenerHolder.listeners
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }
    }
}
