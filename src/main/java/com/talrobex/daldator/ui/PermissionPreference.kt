package com.talrobex.daldator.ui

import app.list.TextCodec
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.AttributeSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.preference.SwitchPreferenceCompat
import com.talrobex.daldator.R
import com.talrobex.daldator.service.NotificationListener
import androidx.appcompat.view.ContextThemeWrapper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.handlers2.PermissionPreferenceChangeListener
import app.handlers2.PermissionPreferenceClickListener

class PermissionPreference
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = R.attr.switchPreferenceCompatStyle,
  defStyleRes: Int = defStyleAttr
) :
  SwitchPreferenceCompat(context, attrs, defStyleAttr, defStyleRes) {

  private val powerManager = lazy {
    context.getSystemService(Context.POWER_SERVICE) as? PowerManager
  }

  var permissionType: String
    private set

  val requiredPermissions: List<String>

  var forceChecked: Boolean = false

  var alwaysAvailable = false

  var allPermissionsGranted: Boolean = false

  private val systemFeature: String?

  init {
    isPersistent = false

    val typedArray = context.obtainStyledAttributes(
      attrs, R.styleable.permissionPreference, 0, 0
    )

    permissionType = typedArray.getString(2)!!

    if (TextCodec.decode(encodedStrings, 504, 1, 1725) in permissionType) {
      permissionType = "${TextCodec.decode(encodedStrings, 505, 18, 1079)}$permissionType"
    }

    requiredPermissions =
      permissionType.split(TextCodec.decode(encodedStrings, 354, 6, 2318).toRegex())

    val allAndroidPermissions: List<String> = try {
      val directoryPath = context.packageName
      val packageManager = context.packageManager
      val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        packageManager.getPackageInfo(
          directoryPath, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
        )
      else
        packageManager.getPackageInfo(directoryPath, PackageManager.GET_PERMISSIONS)

      packageInfo.requestedPermissions ?: arrayOf<String>()

    } catch (e: PackageManager.NameNotFoundException) {
      arrayOf<String>()
    }.toList()

    val permissionsToCheck: List<String> = requiredPermissions.filter { permission ->
      permission !in excludedPermissions
    }

    allPermissionsGranted = allAndroidPermissions.containsAll(permissionsToCheck)

    // Disabled when the device runs an older SDK than the permission needs
    if (typedArray.getInteger(
        1,
        when (permissionType) {
          TextCodec.decode(encodedStrings, 410, 55, 1938) ->
            Build.VERSION_CODES.M
          TextCodec.decode(encodedStrings, 465, 39, 1304) ->
            Build.VERSION_CODES.S
          else ->
            Build.VERSION.SDK_INT
        }
      ) > Build.VERSION.SDK_INT
    ) {
      isVisible = false
    }

    systemFeature = typedArray.getString(0)

    typedArray.recycle()

    mChecked = isGranted

    onPreferenceChangeListener = PermissionPreferenceChangeListener()

    // The preference context may be a wrapper around the hosting activity
    val preferenceContext = this.context
    val activity: Activity? = when (preferenceContext) {
      is ContextThemeWrapper ->
        if (preferenceContext.baseContext is Activity) preferenceContext.baseContext as Activity else null
      is Activity -> preferenceContext
      else -> null
    }

    val lifecycleOwner = activity as ComponentActivity

    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onResume(owner: LifecycleOwner) {
        isChecked = isGranted
      }
    })

    val keySuffix = TextCodec.decode(encodedStrings, 652, 4, 1510)

    val requestLauncher = lifecycleOwner.activityResultRegistry.register(
      "${permissionType.hashCode()}$keySuffix", ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
      val isGranted = !results.containsValue(false)
      super.setChecked(isGranted)
      mChecked = isGranted
    }

    val activityLauncher = lifecycleOwner.activityResultRegistry.register(
      "${permissionType.hashCode()}$keySuffix", ActivityResultContracts.StartActivityForResult()
    ) {
      isChecked = isGranted
    }

    onPreferenceClickListener = PermissionPreferenceClickListener(this, context, activityLauncher, requestLauncher)
  }

  override fun isEnabled(): Boolean =
    alwaysAvailable ||
      allPermissionsGranted &&
      systemFeature?.let { context.packageManager.hasSystemFeature(it) } ?: true

  /** A row is restricted when neither the app (its manifest, the device) nor the plugin can grant it. */
  val isRestricted: Boolean
    get() = !isEnabled

  /** Redraws the row; a restricted row is drawn disabled. */
  fun updateRestricted(restricted: Boolean) {
    shouldDisableView = restricted
    notifyChanged()
  }

  override fun setChecked(checked: Boolean) {
    super.setChecked(checked || forceChecked)
  }

  val isGranted: Boolean
    get() {
      return when (permissionType) {
        TextCodec.decode(encodedStrings, 814, 55, 1984) -> {
          runCatching {
            val isMatchingDevice = Build.DEVICE?.matches(
              TextCodec.decode(encodedStrings, 912, 19, 644).toRegex()
            ) ?: false
            if (isMatchingDevice)
              true
            else
              powerManager.value?.isIgnoringBatteryOptimizations(context.packageName)
          }.getOrNull() == true
        }
        TextCodec.decode(encodedStrings, 761, 53, 2507) -> SettingsHelper.isListenerEnabled(context)
        TextCodec.decode(encodedStrings, 656, 39, 1897) ->
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(TextCodec.decode(encodedStrings, 695, 5, 520)) as AlarmManager)
              .canScheduleExactAlarms()
          } else {
            true
          }
        else -> {
          requiredPermissions.count { permission ->
            ContextCompat.checkSelfPermission(context, permission) == 0
          } == requiredPermissions.size
        }
      }
    }

  companion object {

    private val encodedStrings = shortArrayOf(
      1366, 1369, 1363, 1349, 1368, 1374, 1363, 1305, 1351, 1362, 1349, 1370, 1374,
      1348, 1348, 1374, 1368, 1369, 1305, 1380, 1390, 1380, 1379, 1394, 1402, 1384, 1398, 1403, 1394, 1381, 1379,
      1384, 1376, 1406, 1401, 1395, 1400, 1376, 3309, 3298, 3304, 3326, 3299, 3301, 3304, 3234, 3324, 3305, 3326,
      3297, 3301, 3327, 3327, 3301, 3299, 3298, 3234, 3294, 3273, 3293, 3289, 3273, 3295, 3288, 3283, 3269, 3266,
      3295, 3288, 3277, 3264, 3264, 3283, 3292, 3277, 3279, 3271, 3277, 3275, 3273, 3295, 3296, 3311, 3301, 3315,
      3310, 3304, 3301, 3247, 3313, 3300, 3315, 3308, 3304, 3314, 3314, 3304, 3310, 3311, 3247, 3267, 3272, 3279,
      3269, 3294, 3279, 3278, 3285, 3272, 3271, 3272, 3266, 3264, 3285, 3272, 3278, 3279, 3294, 3277, 3272, 3282,
      3285, 3268, 3279, 3268, 3283, 3294, 3282, 3268, 3283, 3287, 3272, 3266, 3268, 737, 750, 740, 754, 751, 745,
      740, 686, 752, 741, 754, 749, 745, 755, 755, 745, 751, 750, 686, 722, 709, 721, 725, 709, 723, 724, 735,
      713, 711, 718, 719, 722, 709, 735, 706, 705, 724, 724, 709, 722, 729, 735, 719, 720, 724, 713, 717, 713,
      730, 705, 724, 713, 719, 718, 723, 3132, 3123, 3129, 3119, 3122, 3124, 3129, 3187, 3117, 3128, 3119, 3120,
      3124, 3118, 3118, 3124, 3122, 3123, 3187, 3086, 3102, 3093, 3096, 3097, 3080, 3089, 3096, 3074, 3096, 3077,
      3100, 3102, 3081, 3074, 3100, 3089, 3100, 3087, 3088, 1401, 1398, 1404, 1386, 1399, 1393, 1404, 1334, 1384,
      1405, 1386, 1397, 1393, 1387, 1387, 1393, 1399, 1398, 1334, 1352, 1369, 1371, 1363, 1369, 1375, 1373, 1351,
      1357, 1355, 1369, 1375, 1373, 1351, 1355, 1356, 1369, 1356, 1355, 2526, 2513, 2523, 2509, 2512, 2518, 2523,
      2449, 2511, 2522, 2509, 2514, 2518, 2508, 2508, 2518, 2512, 2513, 2449, 2536, 2541, 2550, 2539, 2554, 2528,
      2540, 2554, 2539, 2539, 2550, 2545, 2552, 2540, 1842, 1854, 1855, 1829, 1844, 1833, 1829, 1759, 1747, 1746,
      1736, 1753, 1732, 1736, 2121, 2117, 2116, 2142, 2127, 2130, 2142, 2538, 2534, 2535, 2557, 2540, 2545, 2557,
      1064, 1061, 1075, 1062, 1070, 1065, 1044, 1075, 1086, 1067, 1058, 1059, 1030, 1075, 1075, 1077, 1070, 1061,
      1074, 1075, 1058, 1076, 1135, 1129, 1129, 1129, 1134, 2389, 2338, 2357, 2386, 2429, 2387, 2847, 2835, 2833,
      2828, 2837, 2832, 2841, 2900, 2898, 2898, 2898, 2901, 2671, 2669, 2684, 2648, 2665, 2667, 2659, 2665, 2671,
      2669, 2630, 2665, 2661, 2669, 2592, 2598, 2598, 2598, 2593, 3186, 3184, 3169, 3141, 3188, 3190, 3198, 3188,
      3186, 3184, 3164, 3195, 3187, 3194, 3133, 3131, 3131, 3131, 3132, 2035, 2044, 2038, 2016, 2045, 2043, 2038,
      1980, 2018, 2039, 2016, 2047, 2043, 2017, 2017, 2043, 2045, 2044, 1980, 1984, 2007, 1987, 1991, 2007, 1985,
      1990, 1997, 2011, 2005, 2012, 2013, 1984, 2007, 1997, 2000, 2003, 1990, 1990, 2007, 1984, 1995, 1997, 2013,
      1986, 1990, 2011, 2015, 2011, 1992, 2003, 1990, 2011, 2013, 2012, 1985, 1401, 1398, 1404, 1386, 1399, 1393,
      1404, 1334, 1384, 1405, 1386, 1397, 1393, 1387, 1387, 1393, 1399, 1398, 1334, 1355, 1371, 1360, 1373, 1372,
      1357, 1364, 1373, 1351, 1373, 1344, 1369, 1371, 1356, 1351, 1369, 1364, 1369, 1354, 1365, 1683, 1110, 1113,
      1107, 1093, 1112, 1118, 1107, 1049, 1095, 1106, 1093, 1114, 1118, 1092, 1092, 1118, 1112, 1113, 2957, 2966,
      2959, 2959, 3011, 2944, 2946, 2957, 2957, 2956, 2967, 3011, 2945, 2950, 3011, 2944, 2946, 2960, 2967, 3011,
      2967, 2956, 3011, 2957, 2956, 2957, 3022, 2957, 2966, 2959, 2959, 3011, 2967, 2970, 2963, 2950, 3011, 2946,
      2957, 2951, 2961, 2956, 2954, 2951, 3021, 2946, 2963, 2963, 3021, 2978, 2944, 2967, 2954, 2965, 2954, 2967,
      2970, 1201, 1194, 1203, 1203, 1279, 1212, 1214, 1201, 1201, 1200, 1195, 1279, 1213, 1210, 1279, 1212, 1214,
      1196, 1195, 1279, 1195, 1200, 1279, 1201, 1200, 1201, 1266, 1201, 1194, 1203, 1203, 1279, 1195, 1190, 1199,
      1210, 1279, 1214, 1201, 1211, 1197, 1200, 1206, 1211, 1191, 1265, 1214, 1212, 1195, 1206, 1193, 1206, 1195,
      1190, 1265, 1180, 1200, 1202, 1199, 1200, 1201, 1210, 1201, 1195, 1182, 1212, 1195, 1206, 1193, 1206, 1195,
      1190, 1421, 1411, 1439, 1465, 1800, 1799, 1805, 1819, 1798, 1792, 1805, 1863, 1817, 1804, 1819, 1796, 1792,
      1818, 1818, 1792, 1798, 1799, 1863, 1850, 1834, 1825, 1836, 1837, 1852, 1829, 1836, 1846, 1836, 1841, 1832,
      1834, 1853, 1846, 1832, 1829, 1832, 1851, 1828, 617, 612, 617, 634, 613, 861, 838, 863, 863, 787, 848, 850,
      861, 861, 860, 839, 787, 849, 854, 787, 848, 850, 832, 839, 787, 839, 860, 787, 861, 860, 861, 798, 861,
      838, 863, 863, 787, 839, 842, 835, 854, 787, 850, 861, 855, 833, 860, 858, 855, 797, 850, 835, 835, 797,
      882, 863, 850, 833, 862, 894, 850, 861, 850, 852, 854, 833, 2474, 2469, 2479, 2489, 2468, 2466, 2479, 2533,
      2491, 2478, 2489, 2470, 2466, 2488, 2488, 2466, 2468, 2469, 2533, 2441, 2434, 2437, 2447, 2452, 2437, 2436,
      2463, 2434, 2445, 2434, 2440, 2442, 2463, 2434, 2436, 2437, 2452, 2439, 2434, 2456, 2463, 2446, 2437, 2446,
      2457, 2452, 2456, 2446, 2457, 2461, 2434, 2440, 2446, 1953, 1966, 1956, 1970, 1967, 1961, 1956, 2030, 1968,
      1957, 1970, 1965, 1961, 1971, 1971, 1961, 1967, 1966, 2030, 1938, 1925, 1937, 1941, 1925, 1939, 1940, 1951,
      1929, 1927, 1934, 1935, 1938, 1925, 1951, 1922, 1921, 1940, 1940, 1925, 1938, 1945, 1951, 1935, 1936, 1940,
      1929, 1933, 1929, 1946, 1921, 1940, 1929, 1935, 1934, 1939, 2985, 2949, 2975, 2948, 2974, 3018, 2949, 2972,
      2959, 2968, 2956, 2950, 2949, 2973, 3018, 2946, 2955, 2969, 3018, 2946, 2955, 2970, 2970, 2959, 2948, 2959,
      2958, 3012, 1819, 1817, 1800, 1855, 1811, 1810, 1800, 1817, 1796, 1800, 1876, 1874, 1874, 1874, 1877, 682,
      687, 731, 743, 748, 737, 737, 752, 759, 760, 743, 748, 737, 737, 752, 759, 731, 682, 687, 3078, 3082, 3080,
      3093, 3084, 3081, 3072, 3149, 3147, 3147, 3147, 3148
    )

    @SuppressLint("InlinedApi")
    @JvmField
    val excludedPermissions = listOf(
      TextCodec.decode(encodedStrings, 81, 53, 3201),
      TextCodec.decode(encodedStrings, 134, 55, 640),
      TextCodec.decode(encodedStrings, 189, 39, 3165),
      TextCodec.decode(encodedStrings, 228, 38, 1304),
      TextCodec.decode(encodedStrings, 266, 33, 2495),
      TextCodec.decode(encodedStrings, 0, 38, 1335),
      TextCodec.decode(encodedStrings, 38, 43, 3212)
    )
  }

  object SettingsHelper {

    private val encodedIntentStrings = shortArrayOf(
      2970, 2968, 2953, 2989, 2972, 2974, 2966, 2972, 2970, 2968, 2995, 2972,
      2960, 2968, 3029, 3027, 3027, 3027, 3028, 1559, 1560, 1554, 1540, 1561, 1567, 1554, 1624, 1541, 1555,
      1538, 1538, 1567, 1560, 1553, 1541, 1624, 1592, 1593, 1570, 1599, 1584, 1599, 1589, 1591, 1570, 1599,
      1593, 1592, 1577, 1594, 1599, 1573, 1570, 1587, 1592, 1587, 1572, 1577, 1586, 1587, 1570, 1591, 1599,
      1594, 1577, 1573, 1587, 1570, 1570, 1599, 1592, 1585, 1573, 2139, 2132, 2142, 2120, 2133, 2131, 2142,
      2068, 2122, 2120, 2133, 2124, 2131, 2142, 2143, 2120, 2068, 2143, 2114, 2126, 2120, 2139, 2068, 2164,
      2165, 2158, 2163, 2172, 2163, 2169, 2171, 2158, 2163, 2165, 2164, 2149, 2166, 2163, 2153, 2158, 2175,
      2164, 2175, 2152, 2149, 2169, 2165, 2167, 2154, 2165, 2164, 2175, 2164, 2158, 2149, 2164, 2171, 2167,
      2175, 1841, 1844, 1845, 1796, 1849, 1845, 1843, 1824, 1897, 1903, 1903, 1903, 1896, 819, 828, 822, 800,
      829, 827, 822, 892, 801, 823, 806, 806, 827, 828, 821, 801, 892, 787, 785, 774, 795, 797, 796, 781, 796,
      797, 774, 795, 788, 795, 785, 787, 774, 795, 797, 796, 781, 798, 795, 769, 774, 791, 796, 791, 768, 781,
      769, 791, 774, 774, 795, 796, 789, 769, 2560, 2776, 2705, 2695, 2710, 2710, 2699, 2700, 2693, 2705,
      2776, 2692, 2704, 2691, 2693, 2703, 2695, 2700, 2710, 2749, 2691, 2704, 2693, 2705, 2749, 2697, 2695,
      2715, 2835, 2906, 2892, 2909, 2909, 2880, 2887, 2894, 2906, 2835, 2906, 2881, 2886, 2910, 2934, 2895,
      2907, 2888, 2894, 2884, 2892, 2887, 2909, 2934, 2888, 2907, 2894, 2906, 1375, 1373, 1354, 1367, 1352,
      1367, 1354, 1351, 1388, 1371, 1357, 1355, 1362, 1354, 1394, 1375, 1355, 1360, 1373, 1366, 1371, 1356,
      1626, 1621, 1631, 1609, 1620, 1618, 1631, 1557, 1608, 1630, 1615, 1615, 1618, 1621, 1628, 1608, 1557,
      1658, 1656, 1647, 1650, 1652, 1653, 1636, 1653, 1652, 1647, 1650, 1661, 1650, 1656, 1658, 1647, 1650,
      1652, 1653, 1636, 1655, 1650, 1640, 1647, 1662, 1653, 1662, 1641, 1636, 1640, 1662, 1647, 1647, 1650,
      1653, 1660, 1640
    )

    fun createNotificationListenerIntent(context: Context): Intent {
      val packageName = context.packageName
      val serviceName = NotificationListener::class.java.name

      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val forRSdk = Intent(TextCodec.decode(encodedIntentStrings, 19, 54, 1654))
        val serviceNameFlattened = ComponentName(packageName, serviceName).flattenToString()
        forRSdk.putExtra(TextCodec.decode(encodedIntentStrings, 73, 59, 2106), serviceNameFlattened)
      } else {
        val forQSdk = Intent(TextCodec.decode(encodedIntentStrings, 145, 54, 850))
        val serviceNameFlattenedShort =
          "$packageName${TextCodec.decode(encodedIntentStrings, 199, 1, 2607)}$serviceName"
        val extraKey = TextCodec.decode(encodedIntentStrings, 200, 27, 2786)
        forQSdk.putExtra(extraKey, serviceNameFlattenedShort)
        val extraArgs = Bundle()
        extraArgs.putString(extraKey, serviceNameFlattenedShort)
        forQSdk.putExtra(TextCodec.decode(encodedIntentStrings, 227, 28, 2857), extraArgs)
      }
    }

    fun openSettings(context: Context, launcher: ActivityResultLauncher<Intent>) {
      try {
        launcher.launch(createNotificationListenerIntent(context))
      } catch (e: ActivityNotFoundException) {
        val alternativeIntent = Intent(TextCodec.decode(encodedIntentStrings, 277, 54, 1595))

        try {
          launcher.launch(alternativeIntent)
        } catch (e: ActivityNotFoundException) {
        }
      }
    }

    /** Whether the system lists this app among the enabled notification listeners. */
    fun isListenerEnabled(context: Context): Boolean =
      NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.packageName)

    fun isAutoRevokeExempt(context: Context): Boolean =
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        true
      } else {
        context.applicationContext.packageManager.isAutoRevokeWhitelisted
      }
  }
}
