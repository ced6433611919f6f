/*
 * Comparator over InetAddress values that puts IPv6 addresses before all others and treats two of
 * the same kind as equal, so a stable sort keeps each group's order.
 */
package app.notify;

import com.talrobex.daldator.ui.tv.AtvActivity;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

public final class Ipv6FirstComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        InetAddress inetAddress = (InetAddress) obj;
        InetAddress inetAddress2 = (InetAddress) obj2;
        int i = AtvActivity.ZERO;
        if ((inetAddress instanceof Inet6Address) && (inetAddress2 instanceof Inet6Address)) {
            return 0;
        }
        if (inetAddress instanceof Inet6Address) {
            return -1;
        }
        // Example: an IPv4 address compared with an IPv6 one returns 1, moving the IPv6 address
        // ahead.
        return (inetAddress2 instanceof Inet6Address) ? 1 : 0;
    }
}
