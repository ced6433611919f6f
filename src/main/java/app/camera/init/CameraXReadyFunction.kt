/*
 * Ignores its input and returns the store's initFuture, so a chained async transform waits on that
 * future instead.
 */
package app.camera.init

import app.functions.Callback
import camera.analysis.ContextualStore
import kotlin.jvm.internal.Lambda

class CameraXReadyFunction ( val cameraX: ContextualStore ) : Lambda<Any?>(1), Callback {
    override fun invoke(p1: Any?): Any? = cameraX.initFuture
}
