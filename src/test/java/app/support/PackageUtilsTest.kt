package app.support

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PackageUtilsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun labelOfInstalledAppAndEmptyForUnknown() {
        val info = PackageInfo().apply {
            packageName = "org.example.chat"
            applicationInfo = ApplicationInfo().apply {
                packageName = "org.example.chat"
                nonLocalizedLabel = "Chat"
            }
        }
        shadowOf(context.packageManager).installPackage(info)
        assertEquals("Chat", context.getAppLabel("org.example.chat").toString())
        assertEquals("", context.getAppLabel("org.example.missing").toString())
        assertNull(context.packageManager.getPackageInfoOrNull("org.example.missing", 0))
    }
}
