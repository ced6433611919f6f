package com.talrobex.daldator.ui.tv

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.core2.Base58Uuid
import app.sort.StatusAction
import app.notify.ActionDispatcher
import app.notify.AddressFormatter
import app.notify.CompanionAppOnClick
import app.notify.ExitOnClick
import app.notify.FocusHighlightListener
import app.notify.Ipv6FirstComparator
import app.notify.NetworkRequestFactory
import app.notify.OverlayPermissionListener
import app.notify.PermissionScreenOpener
import app.notify.PositiveButtonFocuser
import app.notify.RenewClickListener
import app.notify.ResultHandler
import app.notify.TvWarningToggle
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.talrobex.daldator.R
import com.talrobex.daldator.service.tv.AtvService
import kotlinx.coroutines.launch
import org.json.JSONObject
import util2.DebugLog
import util2.DeviceUtils
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.UUID

/**
 * The TV's home screen: starts the server, shows this TV's address and port and the pairing code
 * the phone scans (Base64 of a JSON object: "i" the Base58 id, "ip", "n" the name, "p" the port)
 * as a QR code, its text beside it.
 */
class AtvActivity : AppCompatActivity() {
    /** True once the network is up; the overlay-permission watcher writes it too. */
    @JvmField
    val networkAvailable = MutableLiveData(false)

    private val appOps by lazy { ActionDispatcher(0, this).invoke() as AppOpsManager }
    private val connectivityManager by lazy { StatusAction(1, this).invoke() as ConnectivityManager }
    private val overlayListener = OverlayPermissionListener(this)
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            runOnUiThread { updateIpAddress(true) }
        }

        override fun onLost(network: Network) {
            runOnUiThread { updateIpAddress(true) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atv)
        AtvService.start(this)

        AtvService.portStateView.observe(this, CallbackObserver { ResultHandler(this, 0).invoke(it ?: 0) })
        networkAvailable.observe(this, CallbackObserver { TvWarningToggle(this).invoke(it == true) })
        lifecycleScope.launch {
            if (waitForNetwork(this@AtvActivity)) updateIpAddress(true)
        }

        findViewById<View>(R.id.buttonPermission).apply {
            onFocusChangeListener = FocusHighlightListener()
            setOnClickListener { launchCompanionApp() }
        }
        findViewById<View>(R.id.buttonRenew).apply {
            onFocusChangeListener = FocusHighlightListener()
            setOnClickListener(RenewClickListener(this@AtvActivity))
        }

        appOps.startWatchingMode("android:system_alert_window", packageName, overlayListener)
        connectivityManager
            .registerNetworkCallback(NetworkRequestFactory().invoke() as NetworkRequest, networkCallback)

        if (!Settings.canDrawOverlays(this)) {
            createDialog(
                AlertDialog.Builder(this)
                    .setMessage(R.string.tv_overlay_needed)
                    .setPositiveButton(R.string.tv_open_settings, CompanionAppOnClick(this))
                    .setNeutralButton(R.string.tv_permission_manager, PermissionScreenOpener(this))
                    .setNegativeButton(R.string.tv_exit, ExitOnClick(this))
            ).show()
        }
    }

    override fun onDestroy() {
        appOps.stopWatchingMode(overlayListener)
        connectivityManager.unregisterNetworkCallback(networkCallback)
        super.onDestroy()
    }

    /** Opens the system screen where this app may be allowed to draw over other apps. */
    fun launchCompanionApp() {
        val overlay = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        try {
            startActivity(overlay)
        } catch (e: Exception) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
        }
    }

    /** Asks for the location permission, which some TVs need before they tell the Wi-Fi address. */
    fun ensureLocationPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
    }

    /**
     * Shows this TV's addresses with the server's port and the pairing code for the first IPv4
     * address. Without [force] nothing changes while the shown code is still the same.
     */
    fun updateIpAddress(force: Boolean) {
        val addresses = localAddresses().sortedWith(Ipv6FirstComparator() as Comparator<InetAddress>)
        val addressView = findViewById<TextView>(R.id.textViewAddress)
        val qrView = findViewById<TextView>(R.id.textViewQr)
        val qrImage = findViewById<ImageView>(R.id.imageViewQr)
        if (addresses.isEmpty()) {
            addressView.setText(R.string.tv_waiting_network)
            qrView.text = ""
            qrImage.setImageDrawable(null)
            return
        }
        val ip = (addresses.firstOrNull { it is Inet4Address } ?: addresses.first()).hostAddress
        val pairing = JSONObject()
            .put("i", Base58Uuid.encode(UUID.fromString(DebugLog.getDeviceUuid())))
            .put("ip", ip)
            .put("n", DeviceUtils.deviceNameLazy.value as String)
            .put("p", AtvService.portStateView.value ?: DebugLog.getPort())
        val payload = Base64.encodeToString(pairing.toString().toByteArray(), Base64.NO_WRAP)
        if (!force && qrView.text.toString() == payload) return
        addressView.text = addresses.joinToString("\n", transform = AddressFormatter())
        qrView.text = payload
        val size = qrImage.layoutParams.width
        val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, size, size)
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix[it % matrix.width, it / matrix.width]) Color.BLACK else Color.WHITE
        }
        qrImage.setImageBitmap(Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888))
    }

    private fun localAddresses(): List<InetAddress> =
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .filter { !it.isLinkLocalAddress && !it.isLoopbackAddress }

    companion object {
        const val ZERO = 0
        private const val REQUEST_LOCATION = 1

        /** Builds the dialog with its positive button focused when shown (for the TV remote). */
        @JvmStatic
        fun createDialog(builder: AlertDialog.Builder): AlertDialog {
            val dialog = builder.create()
            dialog.setOnShowListener(PositiveButtonFocuser(dialog))
            return dialog
        }
    }
}
