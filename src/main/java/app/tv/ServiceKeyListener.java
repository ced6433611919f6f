/*
 * Key listener that returns false for every key, so no event is consumed and each one goes on to
 * the view's other handlers.
 */
package app.tv;

import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.talrobex.daldator.service.tv.AtvService;

import kotlin.Unit;

public final class ServiceKeyListener implements View.OnKeyListener {
   @Override
   public final boolean onKey(View view, int keyCode, KeyEvent event) {
      MutableLiveData<Integer> state = AtvService.portState;
      if (event.getAction() == 0) {
         Unit unit = Unit.INSTANCE;
      }
      return false;
   }
}
