/*
 * Final class with no fields or methods of its own.
 */
package barcode.pdf417;

public final class EmptyMarker {

}
