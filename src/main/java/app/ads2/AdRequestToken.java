/*
 * Empty interface; implementing it requires no methods at all.
 */
package app.ads2;

public interface AdRequestToken {
}
