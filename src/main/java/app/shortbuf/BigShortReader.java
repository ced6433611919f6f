/*
 * ShortReader subclass that adds no members and inherits all of its behavior.
 */
package app.shortbuf;

public final class BigShortReader extends ShortReader {
}
