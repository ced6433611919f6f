/*
 * Takes the store passed as its argument and records it in the shared CameraXHolder along with the
 * application context. It returns the holder itself, so the next step sees both values.
 */
package app.camera.init

import android.content.Context
import app.functions.Callback
import app.util.ContextUtils
import camera.analysis.ContextualStore
import kotlin.jvm.internal.Lambda

class CameraXSetupFunction ( val context: Context ) : Lambda<Any>(1), Callback {
    override fun invoke(p1: Any?): Any {
        // Any argument that is not a ContextualStore throws ClassCastException here, before the
        // holder is touched.
        val camera = p1 as ContextualStore
        CameraXHolder.cameraX = camera
        val applicationContext = ContextUtils.getApplicationContext(context)
        CameraXHolder.context = applicationContext
        return CameraXHolder
    }
}
