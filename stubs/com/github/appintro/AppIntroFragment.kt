// Stand-in for AppIntro's AppIntroFragment (com.github.appintro, not served): one slide with image, title and description.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_TITLE)
                textSize = 24f
                gravity = Gravity.CENTER
                if (args.getInt(ARG_TITLE_COLOR) != 0) setTextColor(args.getInt(ARG_TITLE_COLOR))
            })
            addView(ImageView(context).apply {
                if (args.getInt(ARG_DRAWABLE) != 0) setImageResource(args.getInt(ARG_DRAWABLE))
            })
            addView(TextView(context).apply {
                text = args.getCharSequence(ARG_DESC)
                gravity = Gravity.CENTER
                if (args.getInt(ARG_DESC_COLOR) != 0) setTextColor(args.getInt(ARG_DESC_COLOR))
            })
        }
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_DESC = "desc"
        private const val ARG_DRAWABLE = "drawable"
        private const val ARG_TITLE_COLOR = "title_color"
        private const val ARG_DESC_COLOR = "desc_color"

        @JvmStatic
        fun newInstance(
            title: CharSequence? = null,
            description: CharSequence? = null,
            imageDrawable: Int = 0,
            titleColor: Int = 0,
            descriptionColor: Int = 0
        ): AppIntroFragment = AppIntroFragment().apply {
            arguments = Bundle().apply {
                putCharSequence(ARG_TITLE, title)
                putCharSequence(ARG_DESC, description)
                putInt(ARG_DRAWABLE, imageDrawable)
                putInt(ARG_TITLE_COLOR, titleColor)
                putInt(ARG_DESC_COLOR, descriptionColor)
            }
        }
    }
}
