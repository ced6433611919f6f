package com.talrobex.updater.data

import androidx.annotation.Keep

/**
 * Object containing information about new app update
 */
data class UpdateRequest(
    @Keep
    var url: String,

    @Keep
    var type: String,

    @Keep
    var auto: Boolean = false
)
