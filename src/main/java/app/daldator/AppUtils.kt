/*
 * Collects stateless helpers for probing paired hosts over TCP, giving IPv6 addresses an interface
 * scope, turning drawables and bitmaps into Base64 PNG text, looking up contacts, and querying the
 * companion plugin package. The host checks run checkHost on the IO dispatcher, and checkHost
 * relies on findActiveNetworkInterface for its IPv6 retry, as toScopedAddress does for link-local
 * suffixes. drawableToBase64 chains drawableToBitmap into encodeBitmapToBase64. Several helpers
 * read the application through App.instance rather than taking a context.
 */
package app.daldator

import android.content.ComponentName
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.net.ConnectivityManager
import com.rarepebble.colorpicker.ColorInputFilters
import com.rarepebble.colorpicker.ColorPickerView
import com.google.android.gms.internal.ads.KeyBytes
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import helpers.SystemCompat
import versioning.PackageVersion
import app.decode2.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import app.decode2.AppLog
import java.io.ByteArrayOutputStream
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket
import java.text.Normalizer
import java.util.regex.Pattern

object AppUtils {

    const val repoUrl = "https://git.example/notifier"

    const val pluginPackage = "com.talrobex.atvnotifplugin"

    /**
     * The fixed string tested here does not contain the searched text, so this is always true, and
     * isFullVersion below inherits that value.
     */
    @JvmField
    val isNotPlayBuild: Boolean = !"github".contains("play", true)

    /**
     * The fixed string contains the searched text, so this is always false.
     */
    @JvmField
    val isNotGithubBuild: Boolean = !"github".contains("github", true)

    /** The build that asks for the call and SMS permissions itself. */
    @JvmField
    val isFullVersion: Boolean = isNotPlayBuild

    fun checkHost(hostname: String, port: Int): Result<Unit> {
        // the connect timeout is shared between all known pairs, but never below 250 ms
        val pairCount = AtvPrefs.loadAtvPairs()?.size?.takeIf { it > 0 } ?: 1
        // A missing or empty pair list counts as one pair; for example, 3 pairs give 333 ms and 5
        // pairs give 200 ms, raised to 250.
        val timeout = (1000 / pairCount).coerceAtLeast(250)
        return runCatching {
            var error: Exception? = null
            // use closes the socket on every exit, including the non-local return out of
            // runCatching on a successful connect.
            Socket().use {
                try {
                    it.connect(InetSocketAddress(hostname, port), timeout)
                    return@runCatching
                } catch (e: Exception) {
                    error = e
                    // For an IPv6 host the first error is dropped, so the scoped retry below
                    // decides the outcome; an exception from this lookup itself escapes the catch
                    // and becomes the Result failure.
                    if (InetAddress.getByName(hostname) is Inet6Address) {
                        error = null
                    }
                }
            }
            // IPv6 hosts get a second attempt scoped to the active network interface
            Socket().use {
                try {
                    val ipAddress = InetAddress.getByName(hostname)
                    if (ipAddress is Inet6Address) {
                        // Rebuilds the same address bytes with the interface found by
                        // findActiveNetworkInterface as its scope; a non-IPv6 host skips this
                        // block and keeps the first error.
                        val scoped = Inet6Address.getByAddress(null, ipAddress.address, findActiveNetworkInterface())
                        it.connect(InetSocketAddress(scoped, port), timeout)
                        return@runCatching
                    }
                } catch (e: Exception) {
                    error = e
                }
            }
            // Turns the stored error into the failure value of the returned Result.
            throw error!!
        }
    }

    suspend fun isHostReachable(address: String, port: Int): Result<Unit> {
        // Socket connect and name lookup block, so the check runs off the caller's thread.
        return withContext(Dispatchers.IO) {
            checkHost(address, port)
        }
    }

    suspend fun runPairRequest(pair: AtvPair) = withContext(Dispatchers.IO) {
        checkHost(pair.ip, pair.port())
    }

    /**
     * Despite the name, this only delegates to runRequest, which already switches to the IO
     * dispatcher.
     */
    suspend fun requestPairAsync(pair: AtvPair, url: String, authorization: String) = runRequest(pair, url, authorization)

    @JvmStatic
    fun showColorDialog(context: Context, color: Int?, titleResId: Int, callback: (Int?) -> Unit) {
        val input = ColorPickerView(context)
        val dialogBuilder = AlertDialog.Builder(context)
        // A null color starts the picker at gray.
        input.color = color ?: Color.GRAY
        input.header.visibility = View.VISIBLE
        input.input.run {
            filters = ColorInputFilters.FILTERS
            text = text
            visibility = View.VISIBLE
        }
        input.footer.visibility = View.VISIBLE
        dialogBuilder.run {
            setTitle(titleResId)
            setView(input)
            setPositiveButton(android.R.string.ok, ColorPickerListener(callback, input))
            setNegativeButton(android.R.string.cancel, null)
            // The neutral button hands the callback to DismissListener instead of reading the
            // picker.
            setNeutralButton(R.string.title_default, DismissListener(callback))
            create().show()
        }
    }

    @JvmStatic
    fun notifyEnabledPairs(callback: (AtvPair) -> Unit) {
        // A pair whose en() is null counts as enabled; if no pairs are stored, the callback is
        // never called.
        AtvPrefs.loadAtvPairs() ?.filter { it.en() ?: true } ?.forEach { callback(it) }
    }

    @JvmStatic
    fun stripAccents(value: String) = Normalizer.normalize(value, Normalizer.Form.NFD).replace(Pattern.compile("\\p{InCombiningDiacriticalMarks}").toRegex(), "")

    @JvmStatic
    fun String.deriveKeyBytes(uuid: String): ByteArray = KeyBytes.derive(this, uuid.replace("-", "").reversed())

    @JvmStatic
    fun encodeBitmapToBase64(bitmap: Bitmap?): String? {
        if (bitmap == null) return null
        val bos = ByteArrayOutputStream()
        // PNG ignores the quality value, so the 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos) // PNG is lossless
        val byteArray = bos.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    fun ApplicationInfo.loadPackageInfo(): PackageInfo {
        val app = App.instance
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_PERMISSIONS
        // The !! throws if SystemCompat returns null for this package.
        return SystemCompat.getPackageInfo(app.packageManager, packageName, flags)!!
    }

    @JvmStatic
    fun isPluginInstalled(): Boolean {
        val app = App.instance
        val versionCode = try {
            // Any failure here, including the !! on a null result, reads as version -1, so the
            // method returns false.
            PackageVersion.getVersionCode(SystemCompat.getPackageInfo(app.packageManager, pluginPackage, 0)!!)
        } catch (e: Exception) {
            -1L
        }
        return versionCode >= 1
    }

    @JvmStatic
    fun lookupContactPhoto(context: Context, str: String): HashMap<String?, Bitmap?>? {
        return try {
            val contactsLookup = context.contentResolver.query(
                Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(str),
                ),
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME), null, null, null,
            ) ?: return null
            // Keys are display names; a matched contact is first stored with a null photo, so the
            // caller still gets the name when no photo exists.
            val contactMap = hashMapOf<String?, Bitmap?>()
            // Only the first matching row is used; no match leaves the map empty rather than null.
            if (contactsLookup.count > 0 && contactsLookup.moveToFirst()) {
                val key = contactsLookup.getString(contactsLookup.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME))
                contactMap[key] = null
                try {
                    val input = ContactsContract.Contacts.openContactPhotoInputStream(
                        context.contentResolver,
                        ContentUris.withAppendedId(
                            ContactsContract.Contacts.CONTENT_URI,
                            contactsLookup.getString(contactsLookup.getColumnIndex(ContactsContract.Contacts._ID)).toLong(),
                        ),
                    )
                    if (input != null) {
                        contactMap.apply {
                            clear()
                            // decodeStream can yield null for unreadable data, which leaves the
                            // value null.
                            put(key, BitmapFactory.decodeStream(input))
                        }
                        input.close()
                    }
                } catch (e: Exception) {
                    // the photo is optional
                }
            }
            if (!contactsLookup.isClosed) {
                contactsLookup.close()
            }
            contactMap
        } catch (e: Exception) {
            // Any failure in the query or cursor reads makes the whole lookup return null.
            null
        }
    }

    @JvmStatic
    fun findActiveNetworkInterface(): NetworkInterface? {
        // Interfaces are chosen by name only: wlan0 wins whenever it exists, and eth0 is looked up
        // only when wlan0 is absent, whether or not either is up.
        val wlan0Interface = NetworkInterface.getByName("wlan0")
        val eth0Interface = if (wlan0Interface == null) NetworkInterface.getByName("eth0") else null
        return if (wlan0Interface != null || eth0Interface != null) {
            wlan0Interface ?: eth0Interface
        } else {
            // As a fallback, takes the interface name from the link properties of the active
            // network; with no active network the result is null.
            val connectivityManager = App.instance.applicationContext.getSystemService(ConnectivityManager::class.java)
            val activeNetwork = connectivityManager.activeNetwork
            val networkInterfaceName = activeNetwork?.let { connectivityManager.getLinkProperties(it) }?.interfaceName
            if (networkInterfaceName != null) NetworkInterface.getByName(networkInterfaceName) else null
        }
    }

    @JvmField
    val lazyProvider = lazy(HttpClientFactory())

    @JvmStatic
    fun String.withHttpScheme(): CharSequence {
        var host: CharSequence = (this as CharSequence).trim()
        // Any text starting with "htt" is assumed to carry its scheme already and is returned
        // trimmed.
        if (host.startsWith("htt")) return host
        if (any { it == ':' } && !host.startsWith("[")) host = "[$host]"
        return "${"http://"}${host}"
    }

    @JvmStatic
    fun Drawable.drawableToBase64(): String? {
        return try {
            val bitmap = drawableToBitmap(this)
            encodeBitmapToBase64(bitmap)
        } catch (ignore: Exception) {
            // Any failure is logged and reported as null instead of thrown.
            AppLog.logException(ignore)
            null
        }
    }

    /** The launcher icon of [packageName], loaded once and cached. */
    fun appIconFlow(packageName: String): Flow<Drawable> = flow { emitIcon(packageName) }

    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmapDrawable = drawable
            if (bitmapDrawable.bitmap != null) {
                // A bitmap-backed drawable is returned as is, without drawing into a new bitmap.
                return bitmapDrawable.bitmap
            }
        }
        // Drawables without a positive intrinsic size, such as a plain color, get a 1x1 bitmap
        // instead.
        val bitmap: Bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
            )
        } else {
            Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888,
            ) // Single color bitmap will be created of 1x1 pixel
        }
        val canvas = Canvas(bitmap)
        // The bounds must cover the whole canvas, or the drawable paints at its previous bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun ApplicationInfo.isUserApp() = flags and ApplicationInfo.FLAG_SYSTEM == 0

    @JvmStatic
    fun ApplicationInfo.isDisabledApp() = !enabled || flags and ApplicationInfo.FLAG_SUSPENDED != 0

    @JvmStatic
    fun resolveThemeColor(context: Context, attr: Int) = TypedValue().let {
        context.theme.resolveAttribute(attr, it, true)
        // A value that refers to a resource is looked up as a color; otherwise the raw data is
        // used as the color int.
        if (it.resourceId != 0) context.getColor(it.resourceId) else it.data
    }

    @JvmStatic
    fun toScopedAddress(addr: String): String {
        val scopeSuffix = runCatching {
            // getByName may perform a DNS lookup when given a host name rather than a literal
            // address.
            val needsScope = (InetAddress.getByName(addr.trim()) as? Inet6Address)?.isLinkLocalAddress == true
            // Only a link-local IPv6 address without an existing % scope gets a suffix; for
            // example, "fe80::1" becomes "fe80::1%wlan0".
            if (needsScope && !addr.contains("%")) {
                val interfaceName = findActiveNetworkInterface() ?.name
                interfaceName ?.takeUnless { it.isEmpty() } ?.let { "%$it" }
            } else {
                null
            }
        }.getOrNull() ?: ""
        return addr.trim() + scopeSuffix
    }

    @JvmStatic
    fun createPermissionIntent(vararg permissions: String) = Intent().apply {
        component = ComponentName(pluginPackage, "com.talrobex.atvnotifplugin.PermissionActivity")
        // The vararg arrives as a String array and is passed whole under this key.
        putExtra("permissions_array", permissions)
    }

    @JvmStatic
    fun isPermissionGranted(permission: String): Boolean {
        val packageInfo = pluginPackage.let { packageName ->
            SystemCompat.getPackageInfo(App.instance.packageManager, packageName, PackageManager.GET_PERMISSIONS)
        }
        // A missing plugin package counts as not granted.
        packageInfo ?: return false
        // True only if the plugin lists the permission and its matching flag entry has the granted
        // bit; the return exits the whole method from inside the inline forEachIndexed.
        packageInfo.requestedPermissions ?.forEachIndexed { index, permissionName ->
            if (permissionName == permission) {
                val requestedPermissionsFlags = packageInfo.requestedPermissionsFlags
                val flags = requestedPermissionsFlags?.getOrNull(index) ?: 0
                val PERMISSION_GRANTED_FLAGS = PackageInfo.REQUESTED_PERMISSION_GRANTED
                if (flags and PERMISSION_GRANTED_FLAGS == PERMISSION_GRANTED_FLAGS) {
                    return true
                }
            }
        }
        return false
    }

    suspend fun runRequest(pair: AtvPair, url: String, authorization: String) = runCatching {
        withContext(Dispatchers.IO) {
            // Exceptions from execute become a failed Result instead of propagating.
            PairRequest(pair, url, authorization).execute()
        }
    }
}
