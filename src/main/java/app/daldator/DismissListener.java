/*
 * Dialog button handler that passes null to the callback whatever button was pressed.
 * ColorPickerListener never passes null, because it boxes the picker's int color.
 */
package app.daldator;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DismissListener implements DialogInterface.OnClickListener {
   public final Function1<? super Integer, Unit> callback;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.callback.invoke(null);
   }

   public DismissListener(Function1<? super Integer, Unit> callback) {
      this.callback = callback;
   }
}
