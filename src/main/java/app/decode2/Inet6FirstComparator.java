/*
 * Orders InetAddress values so IPv6 addresses sort before IPv4 ones, and two addresses of the same
 * family compare equal.
 */
package app.decode2;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.Comparator;

public final class Inet6FirstComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        boolean a6 = ((InetAddress) a) instanceof Inet6Address;
        boolean b6 = b instanceof Inet6Address;
        // The arguments are swapped so true sorts first: an IPv6 a against an IPv4 b gives
        // Boolean.compare(false, true), which is -1.
        return Boolean.compare(b6, a6);
    }
}
