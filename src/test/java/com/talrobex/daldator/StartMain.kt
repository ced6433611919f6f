package com.talrobex.daldator

import android.app.Activity
import android.app.Service
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSettings
import java.io.File
import java.time.Duration

/**
 * The start command (`./build.sh start phone|tv`), not part of the test run (its name matches no
 * test pattern): starts the Application from the manifest, launches the launcher activity of the
 * device kind once that activity is in the build, lets the main looper run, and writes the view
 * tree (start-<mode>.txt) and a screenshot of the window (start-<mode>.png) to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartMain {

    @Test
    @Config(qualifiers = "w400dp-h800dp-port-mdpi")
    fun phone() = start("phone", Intent.CATEGORY_LAUNCHER)

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
    fun tv() = start("tv", Intent.CATEGORY_LEANBACK_LAUNCHER)

    private fun start(mode: String, category: String) {
        val app: App = ApplicationProvider.getApplicationContext()
        shadowOf(Looper.getMainLooper()).idle()
        val out = StringBuilder()
        out.append("mode: ").append(mode).append('\n')
        out.append("application: ").append(app.javaClass.name).append(" (started)\n")

        val launcher = app.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.packageName), 0)
            .firstOrNull()?.activityInfo?.name
        val activityClass = launcher?.let {
            try {
                Class.forName(it).asSubclass(Activity::class.java)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        val dir = File("target").apply { mkdirs() }
        if (activityClass == null) {
            out.append("launcher activity: ").append(launcher ?: "none in the manifest")
                .append(" is not in the build yet: started the Application only\n")
            File(dir, "start-$mode.txt").writeText(out.toString())
            return
        }

        // The host's part: the device's network reaches the internet ...
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        connectivity.activeNetwork?.let { network ->
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
        // ... on a TV it says so as a TV does (UI mode and the leanback feature), and the user has
        // let the app draw over other apps.
        if (mode == "tv") {
            shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
            ShadowSettings.setCanDrawOverlays(true)
        }
        val activity = try {
            Robolectric.buildActivity(activityClass).setup().get()
        } catch (e: Throwable) {
            out.append("launcher activity: ").append(activityClass.name).append(" failed to start:\n")
            generateSequence(e) { it.cause }.forEach { out.append("  ").append(it).append('\n') }
            File(dir, "start-$mode.txt").writeText(out.toString())
            throw e
        }
        // The host's part: it runs the services the app started (the TV's server), one instance of
        // each, to which a later start request is handed as a start command ...
        val running = HashMap<Class<out Service>, ServiceController<out Service>>()
        var startId = 0
        generateSequence { shadowOf(app).nextStartedService }.forEach { intent ->
            val service = intent.component?.className?.let {
                try { Class.forName(it).asSubclass(Service::class.java) } catch (e: ClassNotFoundException) { null }
            }
            if (service != null) {
                val controller = running[service]?.withIntent(intent) ?: Robolectric.buildService(service, intent).create()
                running[service] = controller.startCommand(0, ++startId)
            }
        }
        // ... and the device's network is up, as its callbacks are told.
        connectivity.activeNetwork?.let { network ->
            shadowOf(connectivity).networkCallbacks.toList().forEach { it.onAvailable(network) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = activity.window.decorView
        out.append("launcher activity: ").append(activityClass.name).append('\n')
        running.keys.forEach { out.append("service: ").append(it.name).append(" (one instance)\n") }
        out.append("start commands: ").append(startId).append('\n')
        out.append("view tree:\n")
        dump(root, 1, out)
        File(dir, "start-$mode.txt").writeText(out.toString())

        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "start-$mode.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.append("screenshot: target/start-$mode.png (${bitmap.width}x${bitmap.height})\n")
        File(dir, "start-$mode.txt").writeText(out.toString())
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (view.id != View.NO_ID && view.id != 0) {
            val name = try {
                view.resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                view.id.toString()
            }
            out.append(" #").append(name)
        }
        if (view is TextView && !view.text.isNullOrEmpty()) out.append(" \"").append(view.text).append('"')
        if (view.visibility != View.VISIBLE) out.append(if (view.visibility == View.GONE) " gone" else " invisible")
        out.append(" [").append(view.left).append(',').append(view.top).append(' ')
            .append(view.width).append('x').append(view.height).append("]\n")
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }
}
