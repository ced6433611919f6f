package app.daldator;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * Caches of ApplicationInfo and icon Drawable objects, keyed by string.
 */
public final class IconCache {
   /**
    * Plain HashMaps without synchronization; use from several threads needs outside locking.
    */
   public static final HashMap<String, ApplicationInfo> applicationInfoCache = new HashMap<>();
   public static final HashMap<String, Drawable> drawableCache = new HashMap<>();
}
