/*
 * Holds one paired device's id, address, n, active flag, optional port and the nullable en flag,
 * and can be serialized whole. Equality and hashing both use id, ip, n, active and en, so two
 * pairs that differ only in port compare equal and hash alike.
 */
package com.talrobex.daldator.data

import androidx.annotation.Keep
import java.io.Serializable

class AtvPair(@Keep val id: String, @Keep var ip: String, @Keep val n: String, @JvmField val active: Boolean) : Serializable {

    @Keep
    private var p: Int? = null

    @Keep
    var en: Boolean? = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AtvPair) return false
        if (id != other.id) return false
        if (ip != other.ip) return false
        if (active != other.active) return false
        if (n != other.n) return false
        if (en != other.en) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = ((result * 31 + ip.hashCode()) * 31 + active.hashCode()) * 31
        result = (result + n.hashCode()) * 31
        result += en?.hashCode() ?: 0
        return result
    }

    override fun toString(): String {
        return ""
    }

    fun en(): Boolean? {
        return en
    }

    // falls back to the default port when none or a non-positive one is set
    fun port(): Int {
        return p?.takeIf { it > 0 } ?: 7878
    }

    /**
     * The value is stored as given. After storing 0 or -5, port() reports 7878, while 8080 comes
     * back unchanged.
     */
    fun port(p: Int) {
        this.p = p
    }

    fun port(p: Int?) {
        this.p = p
    }

    fun en(en: Boolean?) {
        this.en = en
    }
}
