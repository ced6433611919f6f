/*
 * Each invoke builds a new AtvPrefs over the SharedPreferences obtained from getValue() of
 * AppGlobals.preferences, with false as the second argument.
 */
package app.daldator;

import android.content.SharedPreferences;

import app.decode2.AppGlobals;
import app.sort.AtvPrefs;

import kotlin.jvm.functions.Function0;

public final class PreferencesProvider implements Function0 {
   @Override
   public final Object invoke() {
      return new AtvPrefs((SharedPreferences)AppGlobals.preferences.getValue(), false);
   }

   public PreferencesProvider() {
   }
}
