/*
 * Fans camera callbacks out to several listeners. The constructor copies the given list, leaving
 * out NullListener instances. onOpened, onData, onResult and onClosed each forward their arguments
 * to every kept listener, in list order.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeListener extends CameraListener {
  /**
   * Filled only in the constructor; later changes to the caller's list are not seen here.
   */
  public final ArrayList listeners;

  public CompositeListener(List<CameraListener> list) {
    ArrayList arrayList = new ArrayList();
    listeners = arrayList;
    Iterator it = list.iterator();
    while (it.hasNext()) {
      CameraListener thing = (CameraListener) it.next();
      // NullListener entries are dropped here. If every entry is dropped, the list is empty and
      // each callback does nothing.
      if (!(thing instanceof NullListener)) {
        arrayList.add(thing);
      }
    }
  }

  @Override
  public final void onOpened(int i) {
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      CameraListener listener = (CameraListener) it.next();
      // An exception from one listener stops delivery to the listeners after it.
      listener.onOpened(i);
    }
  }

  @Override
  public final void onData(int i, DataInfo dataInfo) {
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      CameraListener listener = (CameraListener) it.next();
      listener.onData(i, dataInfo);
    }
  }

  @Override
  public final void onResult(int i, ResultInfo resultInfo) {
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      CameraListener listener = (CameraListener) it.next();
      listener.onResult(i, resultInfo);
    }
  }

  @Override
  public final void onClosed(int i) {
    Iterator it = listeners.iterator();
    while (it.hasNext()) {
      CameraListener listener = (CameraListener) it.next();
      listener.onClosed(i);
    }
  }
}
