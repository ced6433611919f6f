/*
 * Callback whose invoke branches on kind. Kind 0 takes the target as an AppFragment and refreshes
 * its warning visibility, ignoring the Boolean argument. Any other kind takes the target as a
 * ProtobufFrameReader and the argument as a Throwable, stops its discovery in the STOPPED state
 * and then notifies the reader's callback. Both branches return Unit.INSTANCE.
 */
package app.sort;

import java.util.Objects;

import kotlin.Unit;

import functions.Callback;
import daldator.DiscoveryCallback;
import daldator.ProtobufFrameReader;
import app.decode2.AppLog;
import state.DiscoveryState;
import com.talrobex.daldator.ui.fragment.app.AppFragment;
import com.talrobex.daldator.ui.fragment.app.AppFragment.DiffCallback;

public final class AppFragmentAction implements Callback {

  /**
   * Chooses the branch in invoke; target must match it, since a mismatched runtime type fails with
   * ClassCastException at the cast.
   */
  public final int kind;
  public final Object target;

  public AppFragmentAction(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final Object invoke(Object o) {
    switch (kind) {
      case 0: {
          AppFragment fragment = (AppFragment) target;
          Boolean it = (Boolean) o;
          DiffCallback diffCallback = AppFragment.DIFF_CALLBACK;
          fragment.updateWarningVisibility();
          return Unit.INSTANCE;
      }
      default: {
        ProtobufFrameReader reader = (ProtobufFrameReader) target;
        Throwable it = (Throwable) o;
        AppLog appLog = AppLog.INSTANCE;
        Objects.toString(it);
        // Discovery is stopped before onStopped is called, and the notification is skipped when
        // the reader has no callback set.
        reader.discovery.stopDiscovery(DiscoveryState.STOPPED);
        DiscoveryCallback callback = reader.callback;
        if (callback != null) {
          callback.onStopped();
        }
        return Unit.INSTANCE;
      }
    }
   }
}
