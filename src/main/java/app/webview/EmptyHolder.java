/*
 * Declares a public final class with no fields, methods or declared constructor.
 */
package app.webview;

public final class EmptyHolder {
}
