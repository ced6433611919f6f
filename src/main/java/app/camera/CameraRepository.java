/*
 * Collects cameras from providers into a map keyed by camera id, with reads and writes both
 * guarded by the one lock object. addCameras asks a provider for its ids and stores the camera for
 * each, replacing any earlier entry with the same id. getCameras returns a new set built from the
 * map's values, so callers can iterate it without holding the lock.
 */
package app.camera;

import camera.analysis.CameraException;
import camera.analysis.CameraFault;
import camera.analysis.CameraLog;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CameraRepository {
  public final Object lock = new Object();
  /**
   * Insertion-ordered, so getCameras lists cameras in the order their ids were first added.
   */
  public final LinkedHashMap cameras = new LinkedHashMap();

  public CameraRepository() {
	  new HashSet<>();
  }

  public final LinkedHashSet<CameraSource> getCameras() {
    synchronized (lock) {
      return new LinkedHashSet<>(cameras.values());
    }
  }

  public final void addCameras(CameraProvider cameraProvider) throws CameraException {
    synchronized (lock) {
      try {
        // The id set is cast to LinkedHashSet; a provider returning any other set type makes this
        // throw ClassCastException.
        Iterator it = ((LinkedHashSet) cameraProvider.getCameraIds()).iterator();
        while (it.hasNext()) {
          String str = (String) it.next();
          CameraLog.log("CameraRepository");
          cameras.put(str, cameraProvider.getCamera(str));
        }
      } catch (CameraFault e) {
        // A CameraFault from the provider is wrapped as CameraException; cameras stored before the
        // failure stay in the map.
        throw new CameraException(e);
      }
    }
  }
}
