package app.tv;

import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.u353e_2;

import com.talrobex.daldator.service.tv.AtvService;

import kotlin.Unit;

public final class ServiceKeyListener implements View.OnKeyListener {
   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      u353e_2<Integer> state = AtvService.portState;
      if (event.getAction() == 0) {
         Unit unit = Unit.INSTANCE;
      }
      // Always returns false, so every key event reaches the other handlers.
      return false;
   }
}
