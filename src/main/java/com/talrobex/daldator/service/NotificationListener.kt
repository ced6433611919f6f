package com.talrobex.daldator.service

import android.service.notification.NotificationListenerService

// Minimal: the settings screens only name this component; the forwarding body is issue 8's.
class NotificationListener : NotificationListenerService()
