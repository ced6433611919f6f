// Stand-in for AppIntro's AppIntro activity (com.github.appintro, not served): slides, per-slide permission asks, Next/Done.
package com.github.appintro

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Shows the added slides one at a time. Leaving a slide forward first asks for the permissions
 * registered for it (slide numbers start at 1); a required request blocks moving on until granted.
 * The last slide shows Done, which calls [onDonePressed].
 */
abstract class AppIntro : AppCompatActivity() {

    private class PermissionRequest(val permissions: Array<String>, val required: Boolean)

    private val slides = ArrayList<Fragment>()
    private val permissionRequests = HashMap<Int, PermissionRequest>()
    private val containerId = View.generateViewId()
    private lateinit var nextButton: Button
    private lateinit var indicator: TextView
    private var selectedIndicatorColor = 0
    private var unselectedIndicatorColor = 0

    private var currentSlide = 0

    var isSkipButtonEnabled = true

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
        val request = permissionRequests[currentSlide + 1] ?: return@registerForActivityResult
        var allGranted = true
        for ((permission, granted) in result) {
            if (granted) continue
            allGranted = false
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                onUserDeniedPermission(permission)
            } else {
                onUserDisabledPermission(permission)
            }
        }
        if (allGranted || !request.required) {
            permissionRequests.remove(currentSlide + 1)
            goToNext()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = containerId }
        nextButton = Button(this).apply { setOnClickListener { onNextPressed() } }
        indicator = TextView(this).apply { gravity = Gravity.CENTER }
        val bar = LinearLayout(this).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(indicator, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(nextButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (slides.isNotEmpty()) showSlide(currentSlide)
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
    }

    fun askForPermissions(permissions: Array<String>, slideNumber: Int, required: Boolean = true) {
        permissionRequests[slideNumber] = PermissionRequest(permissions, required)
    }

    fun setColorDoneText(color: Int) {
        nextButton.setTextColor(color)
    }

    fun setNextArrowColor(color: Int) {
        nextButton.setTextColor(color)
    }

    fun setIndicatorColor(selectedIndicatorColor: Int, unselectedIndicatorColor: Int) {
        this.selectedIndicatorColor = selectedIndicatorColor
        this.unselectedIndicatorColor = unselectedIndicatorColor
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onUserDeniedPermission(permissionName: String) {}

    protected open fun onUserDisabledPermission(permissionName: String) {}

    private fun onNextPressed() {
        val request = permissionRequests[currentSlide + 1]
        val missing = request?.permissions?.filter {
            ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
        }
        if (!missing.isNullOrEmpty()) {
            permissionLauncher.launch(missing.toTypedArray())
        } else {
            goToNext()
        }
    }

    private fun goToNext() {
        if (currentSlide == slides.size - 1) {
            onDonePressed(slides[currentSlide])
        } else {
            showSlide(currentSlide + 1)
        }
    }

    private fun showSlide(index: Int) {
        currentSlide = index
        supportFragmentManager.beginTransaction().replace(containerId, slides[index]).commitNow()
        nextButton.text = if (index == slides.size - 1) "Done" else "Next"
        indicator.text = "${index + 1} / ${slides.size}"
        if (selectedIndicatorColor != 0) indicator.setTextColor(selectedIndicatorColor)
    }
}
