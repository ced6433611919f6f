/*
 * Returns true when the billing code is 5, when the product is available, or when
 * PhoneActivity.isExpired() holds. isExpired is only called if both earlier checks fail.
 */
package app.handlers2

import app.purchase.BillingInfo
import com.talrobex.daldator.ui.PhoneActivity

class ProductInfoFilter : Function2<Boolean, BillingInfo, Boolean> {
    override fun invoke(
        productAvaliable: Boolean,
        info: BillingInfo
    ): Boolean {
        return info.code == 5 || productAvaliable || PhoneActivity.isExpired()
    }
}
