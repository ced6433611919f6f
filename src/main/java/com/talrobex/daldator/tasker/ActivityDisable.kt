package com.talrobex.daldator.tasker

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.android.gms.internal.ads.u3813

import config.ConnectionListener

import factory.HelperFactory

import app.config.ui.DisableActionHandler

class ActivityDisable : Activity(), ConnectionListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (lazyState.value as DisableActionHandler).finishConfig()
    }

    /**
     * Property initialisers run during construction, so lazyState is set before onCreate even
     * though it is declared later.
     */
    val lazyState = u3813.㒩(HelperFactory(1, this))

    /**
     * Gives out the application context, whose lifetime is not tied to this activity.
     */
    override fun getContext(): Context {
        return applicationContext
    }

    companion object {
        const val defaultIndex = 0
    }
}
