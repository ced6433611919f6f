/*
 * Dialog button handler that reads the picker's color when the button is clicked and passes it to
 * the callback. The which argument is ignored, so every button it is set on reports the color.
 */
package app.daldator;

import android.content.DialogInterface;

import com.rarepebble.colorpicker.ColorPickerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ColorPickerListener implements DialogInterface.OnClickListener {
   public final ColorPickerView colorPicker;
   public final Function1<? super Integer, Unit> callback;
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      Integer color = this.colorPicker.getColor();
      this.callback.invoke(color);
   }

   public ColorPickerListener(Function1<? super Integer, Unit> callback, ColorPickerView colorPicker) {
      this.callback = callback;
      this.colorPicker = colorPicker;
   }
}
