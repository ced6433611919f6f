/*
 * Models the outcome of a package install; each case keeps the package name and a text in extra.
 */
package com.talrobex.updater.installer

sealed class InstallResult {
    data class Success(val packageName: String?, val extra: String?): InstallResult()
    data class Cancelled(val packageName: String?, val extra: String?): InstallResult()
    data class Failed(val packageName: String?, val error: String?, val extra: String?): InstallResult()
}
