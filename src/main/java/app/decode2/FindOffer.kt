package app.decode2

import com.android.billingclient.api.ProductDetails

/** The first offer of a subscription, or null for a one-time product or one without offers. */
fun ProductDetails.findOffer(): ProductDetails.SubscriptionOfferDetails? =
    subscriptionOfferDetails?.firstOrNull()
