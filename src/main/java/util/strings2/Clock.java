/*
 * Source of a time value in milliseconds.
 */
package util.strings2;

public interface Clock {
   long getMillis();
}
