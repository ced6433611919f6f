/*
 * Holds one eagerly built instance in a static final field.
 */
package util.text;

public final class SharedInstance {
	final public static SharedInstance instance = new SharedInstance();
}
