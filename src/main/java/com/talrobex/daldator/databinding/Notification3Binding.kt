package com.talrobex.daldator.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout notification3 (what view binding would generate for it). */
class Notification3Binding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val bigImage: ImageView,
    @JvmField val icon: ImageView,
    @JvmField val root: ConstraintLayout,
    @JvmField val smallIcon: ImageView,
    @JvmField val tvMessage: TextView,
    @JvmField val tvSender: TextView,
    @JvmField val tvTitle: TextView
)
