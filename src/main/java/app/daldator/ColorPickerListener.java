package app.daldator;

import android.content.DialogInterface;

import app.color.ColorPicker;

public final class ColorPickerListener implements DialogInterface.OnClickListener {
   public final ColorPicker colorPicker;
   public final u3d5c.u3074 callback;
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The color goes to the callback as returned, without a default.
      Integer color = this.colorPicker.getColor();
      this.callback.䊬(color);
   }

   public ColorPickerListener(u3d5c.u3074 callback, ColorPicker colorPicker) {
      this.callback = callback;
      this.colorPicker = colorPicker;
   }
}
