package com.talrobex.daldator.service.tv

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.notice.NotificationData
import app.notice.PopupProps
import app.notify.NotificationView
import app.overlay.OverlayRequest
import app.receiver.DreamingReceiver
import app.tv.ServiceKeyListener
import app.tv.ServiceReconnectLoop
import app.tv.ServiceRestarter
import app.tv.TransitionRunnable
import app.tv.TvServiceRequestHandler
import app.tv.WakeupWaiter
import com.google.android.gms.internal.ads.KeyBytes
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.talrobex.daldator.JobPriority
import com.talrobex.daldator.R
import fi.iki.elonen.NanoHTTPD
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import util.strings.TvRequestHandler
import util.strings.TvRequestHandler.TvResponse.ResponseStatus
import util2.DebugLog
import util2.DeviceUtils
import util2.NsdRegistrar
import util2.PrioritizedRunnable
import java.io.IOException
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * The TV's foreground service: serves the phone's messages on [DebugLog.getPort] (default 7878),
 * advertises itself over NSD and shows each message in an overlay window, one at a time, higher
 * priority first.
 */
class AtvService : Service() {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** When true, onDestroy starts the service again. */
    @JvmField
    var restartOnDestroy = false

    var nsdRegistration: NsdRegistrar? = null

    private var server: TvServiceRequestHandler? = null
    private var overlay: FrameLayout? = null
    private val dreamingReceiver = DreamingReceiver()

    /** A renewed id is advertised again: the NSD registration is made anew. */
    private val renewObserver = AtvServiceObserver { ServiceRestarter(this).invoke(it == true) }

    /** One overlay job at a time; each WakeupWaiter holds its thread for the message's duration. */
    private val executor = object : ThreadPoolExecutor(
        1, 1, 0L, TimeUnit.MILLISECONDS,
        PriorityBlockingQueue<Runnable>(11, compareByDescending { (it as PrioritizedRunnable).jobPriority })
    ) {
        /** The job on the overlay and its thread, while it runs. */
        private var running: Pair<Thread, WakeupWaiter?>? = null

        override fun beforeExecute(t: Thread, r: Runnable) = synchronized(this) {
            running = t to (r as PrioritizedRunnable).delegate
            giveWay()
        }

        override fun afterExecute(r: Runnable?, t: Throwable?) = synchronized(this) { running = null }

        /** A message that stays until cleared (delay 0, "Never") ends its wait once another one is queued. */
        fun giveWay(): Unit = synchronized(this) {
            val (thread, waiter) = running ?: return
            if (waiter != null && waiter.request.delay <= 0 && queue.isNotEmpty()) thread.interrupt()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        startForeground(NOTIFICATION_ID, buildNotification())
        ContextCompat.registerReceiver(this, dreamingReceiver, DreamingReceiver.filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        val server = TvServiceRequestHandler(DebugLog.getPort(), this)
        try {
            server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, false)
            this.server = server
            portState.value = server.listeningPort
        } catch (e: IOException) {
            Timber.e(e)
        }
        nsdRegistration = NsdRegistrar(applicationContext).also { it.registerService() }
        idRenewed.observeForever(renewObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        server?.stop()
        server = null
        portState.value = 0
        idRenewed.removeObserver(renewObserver)
        nsdRegistration?.let { it.nsdManager?.unregisterService(it.listener) }
        nsdRegistration = null
        unregisterReceiver(dreamingReceiver)
        executor.shutdownNow()
        clearOverlay(false)
        super.onDestroy()
        if (restartOnDestroy) {
            start(applicationContext)
        }
    }

    private fun buildNotification(): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .build()
    }

    /** Adds the request's notification view to the overlay window, opening the window if needed. */
    fun showOverlay(request: OverlayRequest) {
        val container = overlay ?: FrameLayout(this).also {
            it.setOnKeyListener(ServiceKeyListener())
            val params = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT
            )
            getSystemService(WindowManager::class.java).addView(it, params)
            overlay = it
        }
        val view = NotificationView.create(this, request.data, container)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            POSITION_GRAVITY.getOrElse(request.data.position) { POSITION_GRAVITY[0] }
        )
        TransitionRunnable(container, container, view, params).run()
        if (request.data.notificationSound) {
            RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        }
    }

    /** Removes the overlay window and everything shown in it. */
    fun clearOverlay(animate: Boolean) {
        val container = overlay ?: return
        overlay = null
        container.removeAllViews()
        getSystemService(WindowManager::class.java).removeView(container)
    }

    companion object {
        private const val CHANNEL_ID = "tv_server"
        private const val NOTIFICATION_ID = 7878
        private const val WAKE_TAG = "daldator:wakeup"

        /** Message "position" → gravity, in the order of the settings' position list: 0 top right, 1 top left, 2 bottom right, 3 bottom left. */
        private val POSITION_GRAVITY = intArrayOf(
            Gravity.TOP or Gravity.END, Gravity.TOP or Gravity.START,
            Gravity.BOTTOM or Gravity.END, Gravity.BOTTOM or Gravity.START
        )

        /** The port the server listens on, once it has started. */
        @JvmField
        val portState = MutableLiveData<Int>()

        @JvmField
        val portStateView: LiveData<Int> = portState

        /** Set to true when this TV's id (the pair id) is renewed. */
        @JvmField
        val idRenewed = MutableLiveData<Boolean>()

        @JvmStatic
        fun start(context: Context) {
            DeviceUtils.startServiceCompat(context, Intent(context, AtvService::class.java))
        }

        /**
         * A POST to /[KeyBytes.MESSAGE_PATH] carries a PopupProps JSON encoded with
         * [KeyBytes.derive], keyed by this TV's device uuid as the phone holds it (the pair id).
         * It is queued for the overlay; while the screen saver runs it waits (at most its duration)
         * for it to end.
         */
        @JvmStatic
        suspend fun handleRequest(service: AtvService, request: TvRequestHandler.TvRequest): TvRequestHandler.TvResponse {
            if (request.method != "POST" || request.uri.trim('/') != KeyBytes.MESSAGE_PATH) {
                return TvRequestHandler.errorResponse(ResponseStatus.NOT_FOUND, request.uri)
            }
            val props = try {
                val key = DebugLog.getDeviceUuid().replace("-", "").reversed()
                Gson().fromJson(KeyBytes.restore(request.body, key), PopupProps::class.java)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: JsonParseException) {
                null
            } ?: return TvRequestHandler.errorResponse(ResponseStatus.BAD_REQUEST, null)
            val overlayRequest = OverlayRequest(NotificationData.from(service, props))
            // "Wake the TV": a message that asks for it turns the screen on for its duration.
            val power = DeviceUtils.getPowerManager(service)
            if (overlayRequest.data.wakeup && !power.isInteractive) {
                @Suppress("DEPRECATION")
                power.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, WAKE_TAG)
                    .acquire(overlayRequest.delay.coerceAtLeast(1) * 1000L)
            }
            if (DreamingReceiver.dreamingData.value == true) {
                withTimeoutOrNull(overlayRequest.delay * 1000L) { ServiceReconnectLoop(service).invoke(this) }
            }
            service.executor.execute(
                PrioritizedRunnable(JobPriority.of(props.prio), overlayRequest.delay * 1000L, WakeupWaiter(overlayRequest, service))
            )
            service.executor.giveWay()
            return TvRequestHandler.TvResponse(ResponseStatus.OK, "")
        }
    }
}
