/*
 * Exposes one shared, empty Holder instance, created when the class is initialized.
 */
package app.util;

public final class Singletons<R> {

    public static final Holder instance = new Holder<>();

    public static final class Holder<R> {
    }

}
