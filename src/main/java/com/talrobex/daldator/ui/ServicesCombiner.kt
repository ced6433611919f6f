package com.talrobex.daldator.ui

import com.android.billingclient.api.ProductDetails

class ServicesCombiner {
    /**
     * Pairs the premium flag and the store's product list as given, with no filtering.
     */
    suspend fun combine(
        p1: Boolean,
        p2: List<ProductDetails>
    ) = Pair(p1, p2)

}
