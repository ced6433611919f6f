/*
 * Turns a checkbox preference row into two stacked layers the first time it is bound. The row's
 * children move into an inner content layout, along with its padding, minimum height, gravity and
 * background. That content layout sits in a FrameLayout with an inflated overlay on top. Later
 * binds of the same recycled row find the overlay by id and reuse it. Each bind then disables the
 * whole content subtree, enables and shows the overlay, and sends overlay clicks to
 * BadgedCheckboxClickListener with this preference.
 */
package com.talrobex.daldator.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

import com.talrobex.daldator.R

import com.talrobex.daldator.databinding.PreferenceLayoutOverlayBinding
import app.handlers2.BadgedCheckboxClickListener

class BadgedCheckboxPreferenceOk(context: Context, attrs: AttributeSet?) : CheckBoxPreference(context, attrs, R.attr.checkBoxPreferenceStyle, 0) {
    /**
     * Always true here, so every bind disables the original content and leaves the overlay visible
     * and enabled.
     */
    private val widgetVisible = true

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val view = holder.itemView as LinearLayout

        // A row bound before already holds the wrapper and overlay, so the restructuring runs at
        // most once per item view; repeating it would nest a second wrapper around the first.
        val overlayBinding = if (view.findViewById<View>(R.id.overlay_pref) == null) {
            // Move the original row content into a new layout so the overlay can be stacked above it
            val originalChildren = view.children.toList()
            // Children are detached first because a view can have only one parent; adding them to
            // content while still attached to the row would throw.
            originalChildren.forEach(view::removeView)

            val content = LinearLayout(context)
                .apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // also hands the row's minimum height to content before zeroing it on the row,
                    // so only the inner layout enforces it.
                    minimumHeight = view.minimumHeight.also {
                        view.minimumHeight = 0
                    }
                    gravity = view.gravity
                    setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        view.paddingBottom
                    )
                    // The row's padding and background are cleared right after being copied, so
                    // they are applied once, by content, rather than twice.
                    view.setPadding(0, 0, 0, 0)
                    background = view.background
                    view.background = null
                }
            originalChildren.forEach {
                content.addView(it)
            }

            val child = FrameLayout(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                addView(content)
            }
            view.addView(child)

            // Inflated with the FrameLayout as parent for its layout params but not attached, then
            // added after content so it draws on top of it.
            val overlay = LayoutInflater.from(context).inflate(R.layout.preference_layout_overlay, child, false).also {
                child.addView(it)
            }
            PreferenceLayoutOverlayBinding.bind(overlay)
        } else {
            PreferenceLayoutOverlayBinding.bind(view.findViewById(R.id.overlay_pref))
        }

        // The wrapper holds the original content and the overlay; pick the content
        val originalView = (view.children.single() as ViewGroup).children.filter {
            // single() throws unless exactly one child is left, which holds while the wrapper
            // contains just content and the overlay.
            it != overlayBinding.root
        }.single()

        originalView.setEnabledRecursive(!widgetVisible)
        overlayBinding.root.setEnabledRecursive(true)
        overlayBinding.root.visibility = if (widgetVisible) View.VISIBLE else View.INVISIBLE

        overlayBinding.root.setOnClickListener(BadgedCheckboxClickListener(this))
    }

    /**
     * Sets the flag on this view, then on every descendant depth first, visiting children from
     * last to first.
     */
    private fun View.setEnabledRecursive(enabled: Boolean) {
        isEnabled = enabled
        (this as? ViewGroup)?.run {
            for (index in childCount - 1 downTo 0) {
                getChildAt(index).setEnabledRecursive(enabled)
            }
        }
    }
}
