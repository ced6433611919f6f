package net.jalvovia;

/**
 * Wrapper for HTTP headers collection.
 */
public interface HeaderHolder {
	/**
	 * Implementations return the header collection of the object they wrap.
	 */
	HeaderSet headers();
}
