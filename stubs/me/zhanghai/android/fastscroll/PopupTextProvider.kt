// Stands in for me.zhanghai.android.fastscroll (AndroidFastScroll, not served): the adapter side of the popup.
package me.zhanghai.android.fastscroll

import android.view.View

interface PopupTextProvider {
    fun getPopupText(view: View, position: Int): CharSequence
}
