package com.talrobex.daldator.service

import android.service.notification.NotificationListenerService

/**
 * Phone: the notification access service (App disables it on a TV).
 */
class NotificationListener : NotificationListenerService()
