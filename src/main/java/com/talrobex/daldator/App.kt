/*
 * Sets up the process once at start: it schedules background work, registers broadcast receivers
 * and records device state as Crashlytics custom keys. onCreate splits on DeviceType.isTv, so TV
 * devices get a disabled notification listener and a Glide preload, while other devices get update
 * checks, a preference cleanup and the Sony and NSD workers. Every key, action name and URL is
 * produced by TextCodec.decode from a slice of one of the two companion short arrays.
 * logDeviceInfo runs on an IO coroutine launched from onCreate and hands each probed value to
 * logValue. The static instance is assigned during construction, so companion helpers such as
 * isBeta work only after the application object exists.
 */
package com.talrobex.daldator

import app.list.TextCodec
import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talrobex.daldator.service.NotificationListener
import com.talrobex.daldator.util.ProWorker
import com.talrobex.daldator.util.tv.NsdCheckWorker
import com.talrobex.daldator.util.tv.TvServiceWorker
import com.talrobex.sonychecker.SonyAppCheckWorker
import com.talrobex.updater.worker.GithubCheckerWorker

import common.DeviceType
import common.Preferences

import config.FeatureFlags

import helpers.SystemCompat
import app.support.Settings2

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import logging.LogTree

import probe.DeviceProbe

import app.receiver.DreamingReceiver
import app.receiver.NewAppReceiver

import system.SystemState

import timber.log.Timber

import versioning.PackageVersion

open class App : Application() {
    companion object {
        /**
         * Assigned in the init block during construction, before onCreate runs; reading it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var instance: App

        /**
         * Read only through TextCodec.decode(array, offset, length, third argument); each call
         * site picks its own offset and length, so inserting or removing values shifts every later
         * slice.
         */
        private val ENCODED_STRINGS = shortArrayOf(2267, 2261, 2248, 2260, 2249, 2270, 2182, 2195, 2195, 2269, 2248, 2250, 2258,
            2259, 2248, 2261, 2266, 2921, 2926, 2928, 1592, 1594, 1579, 1551, 1598, 1596, 1588, 1598, 1592, 1594, 1553,
            1598, 1586, 1594, 1655, 1649, 1649, 1649, 1654, 2883, 271, 269, 284, 312, 265, 267, 259, 265, 271, 269, 293,
            265, 262, 265, 271, 269, 282, 320, 326, 326, 326, 321, 1968, 1963, 1959, 2691, 2711, 2710, 2701, 1661, 1632,
            1645, 1636, 1649, 1478, 1488, 1495, 1495, 1472, 1483, 1489, 1734, 1736, 1749, 1737, 1748, 1731, 1790, 1730,
            1737, 1732, 1730, 1738, 3034, 3028, 3017, 3029, 3016, 3039, 3042, 3038, 3029, 3032, 3038, 3030, 1983, 1981,
            1964, 1937, 1974, 1963, 1964, 1977, 1974, 1979, 1981, 2032, 1979, 1975, 1974, 1964, 1981, 1952, 1964, 2033,
            2808, 2784, 2809, 1646, 1633, 1645, 1637, 1651, 2537, 2549, 2548, 2531, 2553, 2546, 2559, 2553, 2545, 604,
            606, 591, 626, 597, 584, 591, 602, 597, 600, 606, 531, 600, 596, 597, 591, 606, 579, 591, 530, 2983, 2981,
            2996, 2948, 2981, 2982, 2977, 2997, 2988, 2996, 2963, 2984, 2977, 2994, 2981, 2980, 2960, 2994, 2981, 2982,
            2981, 2994, 2981, 2990, 2979, 2981, 2995, 3048, 3054, 3054, 3054, 3049, 384, 399, 389, 403, 398, 392, 389,
            463, 392, 399, 405, 388, 399, 405, 463, 384, 386, 405, 392, 398, 399, 463, 421, 435, 420, 416, 428, 424,
            431, 422, 446, 434, 437, 416, 435, 437, 420, 421, 1918, 1905, 1915, 1901, 1904, 1910, 1915, 1841, 1910,
            1905, 1899, 1914, 1905, 1899, 1841, 1918, 1916, 1899, 1910, 1904, 1905, 1841, 1883, 1869, 1882, 1886, 1874,
            1878, 1873, 1880, 1856, 1868, 1867, 1872, 1871, 1871, 1882, 1883, 2003, 2012, 2006, 1984, 2013, 2011, 2006,
            1948, 2011, 2012, 1990, 2007, 2012, 1990, 1948, 2003, 2001, 1990, 2011, 2013, 2012, 1948, 2018, 2035, 2033,
            2041, 2035, 2037, 2039, 2029, 2035, 2038, 2038, 2039, 2038, 880, 865, 867, 875, 865, 871, 869, 939, 935,
            933, 998, 955, 933, 954, 956, 952, 954, 930, 939, 956, 955, 998, 937, 956, 958, 934, 935, 956, 929, 942,
            998, 905, 907, 924, 897, 903, 902, 919, 909, 902, 905, 906, 900, 909, 284, 263, 286, 286, 338, 273, 275,
            284, 284, 285, 262, 338, 272, 279, 338, 273, 275, 257, 262, 338, 262, 285, 338, 284, 285, 284, 351, 284,
            263, 286, 286, 338, 262, 267, 258, 279, 338, 281, 285, 262, 286, 283, 284, 348, 307, 256, 256, 275, 267,
            334, 294, 332, 1356, 1390, 1377, 1377, 1376, 1403, 1327, 1407, 1379, 1390, 1377, 1403, 1327, 1371, 1382,
            1378, 1389, 1386, 1405, 1327, 1382, 1377, 1403, 1376, 1327, 1382, 1403, 1404, 1386, 1379, 1385, 1313, 2048,
            2055, 2070, 2051, 437, 426, 434, 416, 439, 1514, 1521, 1512, 1512, 1444, 1511, 1509, 1514, 1514, 1515, 1520,
            1444, 1510, 1505, 1444, 1511, 1509, 1527, 1520, 1444, 1520, 1515, 1444, 1514, 1515, 1514, 1449, 1514, 1521,
            1512, 1512, 1444, 1520, 1533, 1524, 1505, 1444, 1509, 1514, 1504, 1526, 1515, 1517, 1504, 1450, 1515, 1527,
            1450, 1492, 1515, 1523, 1505, 1526, 1481, 1509, 1514, 1509, 1507, 1505, 1526, 1477, 1478, 1491, 1491, 1474,
            1493, 1502, 1528, 1480, 1495, 1491, 1486, 1482, 1486, 1501, 1474, 1475, 2423, 2420, 2424, 2426, 2423, 2430,
            1255, 1256, 1250, 1268, 1257, 1263, 1250, 1192, 1269, 1257, 1248, 1266, 1265, 1255, 1268, 1251, 1192, 1258,
            1251, 1255, 1256, 1252, 1255, 1253, 1261, 561, 568, 572, 2372, 2374, 727, 729, 1384, 1379, 1402, 1383, 1379,
            1387, 307, 314, 296, 278, 296, 316, 2104, 2109, 2053, 2088, 2111, 2089, 2094, 2088, 2099, 2105, 2094, 2111,
            2110, 1867, 1883, 1866, 1885, 1885, 1878, 1895, 1879, 1878, 1577, 1576, 1595, 1554, 1570, 1571, 3079, 3078,
            3093, 3132, 3082, 3079, 3087, 3078, 537, 536, 523, 546, 532, 537, 529, 536, 546, 529, 2136, 2124, 2125,
            2134, 2150, 2125, 2128, 2132, 2140, 1917, 1918, 1906, 920, 923, 901, 1902, 1890, 1891, 1899, 1892, 1898,
            1874, 1897, 1919, 1896, 1900, 1888, 1918, 1864, 1891, 1900, 1903, 1889, 1896, 1897, 1871, 1908, 1865, 1896,
            1899, 1900, 1912, 1889, 1913, 431, 418, 418, 417, 614, 617, 611, 629, 616, 622, 611, 2524, 2508, 2525, 2506,
            2506, 2497, 2524, 2510, 2521, 2506, 2525, 2544, 2506, 2497, 2510, 2509, 2499, 2506, 2507, 1253, 1253, 2619,
            2603, 1840, 1824, 1824, 429, 417, 419, 480, 419, 423, 429, 422, 431, 427, 418, 424, 418, 423, 445, 431, 444,
            480, 429, 422, 431, 416, 425, 427, 418, 417, 425, 2863, 2861, 2876, 2843, 2848, 2857, 2874, 2861, 2860,
            2840, 2874, 2861, 2862, 2861, 2874, 2861, 2854, 2859, 2861, 2875, 2912, 2918, 2918, 2918, 2913, 3023, 3012,
            3021, 3010, 3019, 3017, 3008, 3011, 3019, 3066, 3017, 3038, 3039, 3013, 3011, 3010, 2626, 2637, 2647, 1032,
            1039, 1042, 1045, 2364, 2365, 2336, 1006, 1021, 996, 996, 915, 924, 925, 1759, 1753, 1735)

        /**
         * Decoded as a single slice from offset 0 with length 76 and passed to Glide as the load
         * target on TV devices.
         */
        private val GLIDE_STRINGS = shortArrayOf(1346, 1374, 1374, 1370, 1369, 1296, 1285, 1285, 1347, 1284, 1370,
            1347, 1348, 1347, 1351, 1357, 1284, 1353, 1349, 1351, 1285, 1349, 1368, 1347, 1357, 1347, 1348,
            1355, 1350, 1369, 1285, 1356, 1352, 1285, 1355, 1355, 1285, 1358, 1356, 1285, 1356, 1352, 1355,
            1355, 1358, 1356, 1359, 1307, 1309, 1306, 1311, 1355, 1306, 1306, 1308, 1304, 1306, 1353, 1299,
            1298, 1305, 1353, 1353, 1311, 1308, 1355, 1307, 1311, 1306, 1352, 1311, 1299, 1284, 1357, 1347,
            1356)

        /**
         * Reads the beta flag from resources through the static instance, so it must not be called
         * before the App constructor has run.
         */
        @JvmStatic
        fun isBeta(): Boolean = instance.resources.getBoolean(R.bool.beta)

        /**
         * Takes value as Any?, so a null value is recorded as the text "null" and every other
         * value is recorded through its toString form.
         */
        @JvmStatic
        fun logValue(value: Any?, key: String) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value.toString())
        }
    }

    init {
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(LogTree())
        // The argument is 12 hours in milliseconds (12 × 60 × 60 × 1000 = 43,200,000).
        ProWorker.Scheduler.scheduleWork(12 * 60 * 60 * 1000L)
        TvServiceWorker.TvScheduler.schedule()
        // The update worker is scheduled only when the feature flag is on and the device is not a
        // TV.
        if (FeatureFlags.updateCheckEnabled) {
            if (!DeviceType.isTv(this)) {
                val description =
                    SystemCompat.formatText(TextCodec.decode(ENCODED_STRINGS, 0, 17, 2236))
                val descriptionKey = TextCodec.decode(ENCODED_STRINGS, 17, 3, 2844)
                val extraValue = TextCodec.decode(ENCODED_STRINGS, 39, 1, 2926)
                // Input data for GithubCheckerWorker holds five entries: package name,
                // description, a false flag, an extra value and the version code.
                val mapFromDataStoreJson = workDataOf(
                    TextCodec.decode(ENCODED_STRINGS, 62, 3, 1984) to packageName,
                    descriptionKey to description,
                    TextCodec.decode(ENCODED_STRINGS, 65, 4, 2786) to false,
                    TextCodec.decode(ENCODED_STRINGS, 69, 5, 1556) to extraValue,
                    TextCodec.decode(ENCODED_STRINGS, 74, 7, 1445) to try {
                        val pInfo = SystemCompat.getPackageInfo(packageManager, packageName, 0)
                        // A null package info makes the !! throw, and that exception is caught
                        // like any lookup failure, so the version code becomes -1.
                        PackageVersion.getVersionCode(pInfo!!)
                    } catch (_: Exception) {
                        -1L
                    },
                )

                // The period is also the target spacing between checks; 12 hours is 43,200,000 ms.
                val delay = TimeUnit.HOURS.toMillis(12L)
                val lastCheck = Settings2.getOrCreate(this).preferences()
                    .getLong(TextCodec.decode(ENCODED_STRINGS, 81, 12, 1697), 0L)
                // With a stored timestamp 5 hours old, the elapsed time is 18,000,000 ms and the
                // initial delay is 43,200,000 − 18,000,000 = 25,200,000 ms (7 hours). A missing
                // timestamp, or 12 hours or more elapsed, gives 1 ms, so the worker runs almost
                // immediately.
                val initialDelay = if (lastCheck != 0L) {
                    val timeSinceLastCheck = System.currentTimeMillis() - Settings2.getOrCreate(this).preferences()
                        .getLong(TextCodec.decode(ENCODED_STRINGS, 93, 12, 3005), 0L)
                    if (delay > timeSinceLastCheck) delay - timeSinceLastCheck else 1L
                } else 1L

                val workRequest = PeriodicWorkRequestBuilder<GithubCheckerWorker>(
                    delay,
                    TimeUnit.MILLISECONDS
                )
                    .setInputData(mapFromDataStoreJson)
                    .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                    .setConstraints(GithubCheckerWorker.CONSTRAINTS)
                    .build()

                // REPLACE discards any existing schedule on every app start, so the stored
                // timestamp above is the only thing that keeps checks roughly 12 hours apart
                // across restarts.
                WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                    TextCodec.decode(ENCODED_STRINGS, 125, 3, 2711),
                    ExistingPeriodicWorkPolicy.REPLACE,
                    workRequest
                )
            }
        }

        // Device logging runs on the IO dispatcher so disk, settings and service reads stay off
        // the main thread; the scope is not tied to any lifecycle and nothing awaits the job.
        CoroutineScope(Dispatchers.IO).launch {
            // Проверка информации об устройстве и режима отладки
            logDeviceInfo()
        }

        if (DeviceType.isTv(this)) {
            // DONT_KILL_APP keeps the running process alive while the listener component is
            // disabled on TV devices.
            packageManager.setComponentEnabledSetting(
                ComponentName(this, NotificationListener::class.java),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP,
            )

            // submit() starts the load in the background and the returned target is not kept or
            // awaited.
            MainScope().launch {
                Glide.with(applicationContext)
                    .load(TextCodec.decode(GLIDE_STRINGS, 0, 76, 1322))
                    .submit()
            }
        } else {
            // Removes one stale key from the main preferences on non-TV devices on each start;
            // removing a key that is absent has no effect.
            Preferences.mainPreferences.value.edit {
                remove(TextCodec.decode(ENCODED_STRINGS, 128, 5, 1536))
            }

            // The same unique name is used for both cancelling and enqueueing, so the two branches
            // below act on one piece of work.
            val WORK_NAME = TextCodec.decode(ENCODED_STRINGS, 133, 9, 2458)

            // Work is cancelled once every entry is already stored in the default preferences
            if (SonyAppCheckWorker.missingPackages.count { item ->
                    PreferenceManager.getDefaultSharedPreferences(this).contains(item.key)
                } == SonyAppCheckWorker.missingPackages.size
            ) {
                // Cancels the work when every key of missingPackages is present in the default
                // preferences; an empty missingPackages gives 0 == 0, which also cancels.
                WorkManager.getInstance(this@App)
                    .cancelUniqueWork(WORK_NAME)
            } else {
                // Runs every 2 hours, and only on an unmetered network.
                val workRequest = PeriodicWorkRequestBuilder<SonyAppCheckWorker>(2L, TimeUnit.HOURS)
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.UNMETERED)
                            .build()
                    )
                    .build()

                // UPDATE keeps an already enqueued schedule and applies the new request to it,
                // unlike the REPLACE used for the update checker.
                WorkManager.getInstance(this@App)
                    .enqueueUniquePeriodicWork(
                        WORK_NAME,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        workRequest
                    )
            }
            // The NSD scheduler runs only on non-TV devices, after the Sony work has been
            // cancelled or enqueued.
            NsdCheckWorker.NsdScheduler.schedule()
        }

        // Registered on the application context, so the receiver stays registered for the life of
        // the process; RECEIVER_NOT_EXPORTED limits delivery to broadcasts that the system or this
        // app may send to unexported receivers.
        ContextCompat.registerReceiver(
            applicationContext,
            DreamingReceiver(),
            IntentFilter().apply {
                // One DreamingReceiver instance handles both actions added here.
                addAction(TextCodec.decode(ENCODED_STRINGS, 194, 38, 481))
                addAction(TextCodec.decode(ENCODED_STRINGS, 232, 38, 1823))
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        ContextCompat.registerReceiver(
            applicationContext,
            NewAppReceiver(),
            IntentFilter(TextCodec.decode(ENCODED_STRINGS, 270, 35, 1970)).apply {
                // With a data scheme set, this filter matches only intents whose data URI uses
                // that scheme, which is why the enable action needs its own filter.
                addDataScheme(TextCodec.decode(ENCODED_STRINGS, 305, 7, 768))
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // A separate NewAppReceiver instance for the prompt's enable action. Its filter has no data
        // scheme, so it matches intents that carry no data.
        ContextCompat.registerReceiver(
            applicationContext,
            NewAppReceiver(),
            IntentFilter(NewAppReceiver.ACTION_ENABLE),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Each probe below sets one Crashlytics key, so a later value under the same key overwrites an
     * earlier one.
     */
    fun logDeviceInfo() {
        if (isBeta()) {
            logValue(true, TextCodec.decode(ENCODED_STRINGS, 433, 4, 2146))
        }

        // The cast throws if the service lookup returns null or an object of another type, which
        // ends the logging coroutine.
        val powerManager =
            getSystemService(TextCodec.decode(ENCODED_STRINGS, 437, 5, 453)) as PowerManager
        logValue(
            powerManager.isIgnoringBatteryOptimizations(packageName),
            TextCodec.decode(ENCODED_STRINGS, 502, 17, 1447)
        )

        // Takes the first locale of the system configuration, not of the app's own resources.
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0)
        logValue(locale.toString(), TextCodec.decode(ENCODED_STRINGS, 519, 6, 2331))

        val packageManager = packageManager
        val featureName = TextCodec.decode(ENCODED_STRINGS, 525, 25, 1158)
        // The same feature name is checked here and again below, and each result is stored under a
        // different key.
        logValue(
            packageManager.hasSystemFeature(featureName),
            TextCodec.decode(ENCODED_STRINGS, 550, 3, 605)
        )
        logValue(DeviceType.isTv(this), TextCodec.decode(ENCODED_STRINGS, 553, 2, 2352))
        logValue(
            packageManager.hasSystemFeature(featureName),
            TextCodec.decode(ENCODED_STRINGS, 555, 2, 699)
        )

        val isTv = DeviceType.isTv(this)
        if (isTv) {
            // The stored value defaults to -1, so both a missing value and 0 are logged as false.
            val localSystemVer = Preferences.statusPreferences.value
                .getLong(TextCodec.decode(ENCODED_STRINGS, 557, 6, 1294), -1L)
            logValue(localSystemVer > 0L, TextCodec.decode(ENCODED_STRINGS, 563, 6, 347))
        }
        // isSupportedOnPie is called only on API 28 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            logValue(
                SystemCompat.isSupportedOnPie(this),
                TextCodec.decode(ENCODED_STRINGS, 569, 13, 2138)
            )
        }

        // The primary and secondary checks from SystemState are logged under separate keys; the
        // secondary one is near the end.
        logValue(SystemState.isPrimaryActive(this), TextCodec.decode(ENCODED_STRINGS, 582, 9, 1848))

        logValue(
            SystemState.getPowerManager(this).isInteractive,
            TextCodec.decode(ENCODED_STRINGS, 591, 6, 1613)
        )
        logValue(
            SystemState.getPowerManager(this).isDeviceIdleMode,
            TextCodec.decode(ENCODED_STRINGS, 597, 8, 3171)
        )
        // This check is called only on API 33 (Tiramisu) and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            logValue(
                SystemState.isActiveOnTiramisu(this),
                TextCodec.decode(ENCODED_STRINGS, 605, 10, 637)
            )
        }

        val const1 = TextCodec.decode(ENCODED_STRINGS, 615, 9, 2105)
        // The decoded setting name is also the Crashlytics key, and a missing setting counts as 0,
        // so only a stored 1 logs true.
        logValue(Settings.Global.getInt(contentResolver, const1, 0) == 1, const1)

        logValue(
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0).toString(),
            TextCodec.decode(ENCODED_STRINGS, 624, 3, 1809)
        )

        // The result of DeviceProbe.check is recorded through toString like every other value.
        logValue(DeviceProbe.check(this), TextCodec.decode(ENCODED_STRINGS, 627, 3, 1000))

        // Default for the secure setting comes from a system boolean resource, 1 if it can't be read
        val idInt = 1 == Settings.Secure.getInt(
            contentResolver,
            TextCodec.decode(ENCODED_STRINGS, 670, 19, 2479),
            try {
                // getIdentifier returns 0 when no resource matches, and getBoolean(0) then throws,
                // which falls through to the default of 1.
                val id = Resources.getSystem().getIdentifier(
                    TextCodec.decode(ENCODED_STRINGS, 630, 29, 1805),
                    TextCodec.decode(ENCODED_STRINGS, 659, 4, 461),
                    TextCodec.decode(ENCODED_STRINGS, 663, 7, 519)
                )
                // A true boolean resource becomes 1 and false becomes 0, in the form
                // Settings.Secure.getInt expects for its default.
                if (Resources.getSystem().getBoolean(id)) 1 else 0
            } catch (e: Throwable) {
                1
            }
        )
        // idInt is a Boolean: true only when the secure setting, or its default when the setting
        // is absent, equals 1.
        logValue(idInt, TextCodec.decode(ENCODED_STRINGS, 689, 2, 1153))

        // The comparison with true makes a null LiveData value count as false.
        logValue(DreamingReceiver.dreamingData.value == true, TextCodec.decode(ENCODED_STRINGS, 691, 2, 2632))

        logValue(SystemState.isSecondaryActive(this), TextCodec.decode(ENCODED_STRINGS, 693, 3, 1859))

        val sharedPreferences =
            getSharedPreferences(TextCodec.decode(ENCODED_STRINGS, 696, 27, 462), MODE_PRIVATE)
        // A missing entry in this private preferences file is logged as -1.
        logValue(
            sharedPreferences.getInt(TextCodec.decode(ENCODED_STRINGS, 748, 16, 2988), -1),
            TextCodec.decode(ENCODED_STRINGS, 764, 3, 2593)
        )

        // Install and update times are epoch milliseconds and are logged as numbers turned to
        // text.
        logValue(
            packageManager.getPackageInfo(packageName, 0).firstInstallTime,
            TextCodec.decode(ENCODED_STRINGS, 767, 4, 1121)
        )
        logValue(
            packageManager.getPackageInfo(packageName, 0).lastUpdateTime,
            TextCodec.decode(ENCODED_STRINGS, 771, 3, 2377)
        )

        logValue(
            Preferences.statusPreferences.value
                .getBoolean(TextCodec.decode(ENCODED_STRINGS, 774, 4, 904), false),
            TextCodec.decode(ENCODED_STRINGS, 778, 3, 1012)
        )

        // Получение менеджера соединений
        val connectivityManager = getSystemService(ConnectivityManager::class.java)

        // Получение активной сети
        val activeNetwork = connectivityManager?.activeNetwork

        // A missing connectivity service, no active network or no capabilities all give false;
        // true means the active network carries a VPN transport.
        logValue(
            activeNetwork?.let { connectivityManager?.getNetworkCapabilities(it) }
                ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false,
            TextCodec.decode(ENCODED_STRINGS, 781, 3, 1705)
        )
    }
}
