/*
 * Declares the app_set_id descriptor with value 1L, and an array that holds it as its only entry.
 */
package app.codec2;

import descriptors.KeyValueDescriptor;

public final class AppSetIdConstants {
  public final static KeyValueDescriptor APP_SET_ID =
      new KeyValueDescriptor("app_set_id", 1L);

  public final static KeyValueDescriptor[] ALL_IDS = new KeyValueDescriptor[] { APP_SET_ID };
}
