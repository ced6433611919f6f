package net.jalvovia;

import java.util.List;

/*
 * List of hop-by-hop headers.
 */
public final class HopByHopHeaders {
	/**
	 * Created once at class load and shared by every caller.
	 */
	public static final List<String> HOP_BY_HOP = collect.Lists.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
