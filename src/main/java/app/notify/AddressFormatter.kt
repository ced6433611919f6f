/*
 * Turns an InetAddress into "host:port", reading the port from AtvService.portStateView on every
 * call.
 */
package app.notify

import com.talrobex.daldator.service.tv.AtvService
import java.net.InetAddress

class AddressFormatter : (InetAddress) -> String {
    override fun invoke(p1: InetAddress): String {
        return "${p1.hostAddress}:${AtvService.portStateView.value}"
    }
}
