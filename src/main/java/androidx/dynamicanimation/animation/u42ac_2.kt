/*
 * Exposes a FloatPropertyCompat's stored property name through an extension function.
 */
@file:JvmName("u42ac_2")

package androidx.dynamicanimation.animation

fun FloatPropertyCompat<*>.Ѓ(): String = mPropertyName
