/*
 * Springs the view v to 110% scale on both axes when it gains focus and back to 100% when it loses
 * focus. The view argument passed in is ignored in favour of v.
 */
package app.decode2

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class FocusScaleListener(val v: View) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        SpringAnimation(v, DynamicAnimation.SCALE_Y).animateToFinalPosition(if (hasFocus) 1.1f else 1.0f)
        SpringAnimation(v, DynamicAnimation.SCALE_X).animateToFinalPosition(if (hasFocus) 1.1f else 1.0f)
    }
}
