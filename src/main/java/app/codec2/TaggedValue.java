/*
 * Immutable pair of a name string and an int count.
 */
package app.codec2;

public final class TaggedValue {
	public final String name;
	public final int count;

	public TaggedValue(String name, int count) {
		this.name = name;
		this.count = count;
	}
}
