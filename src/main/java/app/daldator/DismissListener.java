package app.daldator;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
   public final u3d5c.u3074 callback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Passes null to report a dismissal, unlike ColorPickerListener, which passes the color.
      this.callback.䊬(null);
   }

   public DismissListener(u3d5c.u3074 callback) {
      this.callback = callback;
   }
}
