package app.handlers

import android.app.ActivityManager
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import imageloader.ImageLoaderImpl
import memorycache.BoundedStrongEntryCache
import memorycache.CombinedMemoryCache
import memorycache.EmptyStrongEntryCache
import memorycache.StrongEntryCache
import memorycache.WeakEntryCache

/**
 * Index selects the job. 0 needs a ServerFragment target, and any other index needs an
 * ImageLoaderImpl.Builder. A mismatched target throws ClassCastException.
 */
class IndexedTask(
    val index: Int,
    val target: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (this.index) {
            0 -> {
                (this.target as ServerFragment).binding?.appList?.adapter?.notifyDataSetChanged()
                Unit
            }
            else -> {
                val context = (this.target as ImageLoaderImpl.Builder).appContext
                // Default share of the heap limit. Low-RAM devices get 0.15 instead.
                var memoryFactor = 0.2

                // Any failure here is swallowed and the 0.2 factor is kept.
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        memoryFactor = 0.15
                    }
                } catch (e: Exception) {
                }

                val weakCache = WeakEntryCache()

                // Cache size is a fraction of the app's heap limit (in MB), converted to bytes
                val maxSize = if (memoryFactor > 0.0) {
                    // Used as-is if the lookup below throws.
                    var classFactor = 256

                    try {
                        val manager2 = context.getSystemService(ActivityManager::class.java)!!
                        // When that flag bit is set, the larger memory class applies.
                        classFactor = if (1048576 and context.applicationInfo.flags != 0) {
                            manager2.largeMemoryClass
                        } else {
                            manager2.memoryClass
                        }
                    } catch (e2: Exception) {
                    }

                    // Example: 0.2 × 256 × 1024 × 1024 = 53,687,091 bytes. With 0.15 it is
                    // 40,265,318.
                    val kilo = 1024.0
                    (memoryFactor * classFactor * kilo * kilo).toInt()
                } else {
                    0
                }

                // Both caches share one weakCache instance.
                val strongCache: StrongEntryCache = if (maxSize > 0) {
                    BoundedStrongEntryCache(maxSize, weakCache)
                } else {
                    EmptyStrongEntryCache(weakCache)
                }
                CombinedMemoryCache(strongCache, weakCache)
            }
        }
    }
}
