/*
 * Generic interface with type parameter R and no methods.
 */
package app.lazy;

public interface Initializer <R> {
}
