/*
 * Orders ValueItem entries by their value field, handing the two values to u13df.Ҡ for the actual
 * comparison.
 */
package com.talrobex.daldator.service.tv

import com.google.android.gms.internal.ads.u13df

import java.util.Comparator

import model.ValueItem

class AtvServiceComparator<T> : Comparator<ValueItem<T>> {
    override fun compare(lhs: ValueItem<T>, rhs: ValueItem<T>): Int {
        return u13df.Ҡ(lhs.value, rhs.value)
    }
}
