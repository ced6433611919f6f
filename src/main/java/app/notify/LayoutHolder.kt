/*
 * Base holder whose view must be assigned before getRoot runs, or lateinit access throws.
 */
package app.notify

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("ViewConstructor")
abstract class LayoutHolder {
    lateinit var view: ConstraintLayout

    fun getRoot(): View = view
}
