package pro

import app.decode2.Premium
import com.android.billingclient.api.Purchase

fun List<Purchase>.verifyPurchases() = Premium.verifyPurchases(this)

val isPro: Boolean
    get() = Premium.isPremium()
