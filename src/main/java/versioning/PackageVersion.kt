package versioning

import android.content.pm.PackageInfo
import androidx.core.content.pm.PackageInfoCompat

object PackageVersion {
    /** The full version code, on every API level. */
    @JvmStatic
    fun getVersionCode(packageInfo: PackageInfo): Long = PackageInfoCompat.getLongVersionCode(packageInfo)
}
