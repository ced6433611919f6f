package net.jalvovia;

import kotlin.Unit;

public final class FormEncodeSink implements functions.Callback {
	public final StringBuilder builder;
	public final boolean plusForSpace;

	public FormEncodeSink(final StringBuilder builder, final boolean plusForSpace) {
		this.builder = builder;
		this.plusForSpace = plusForSpace;
	}

	@Override
	public Object invoke(Object value) {
		Byte boxed = (Byte) value;
		byte b = boxed;
		boolean contains = UrlCodec.URL_ALPHABET.contains(boxed);
		StringBuilder builder = this.builder;
		// Bytes in URL_ALPHABET or SPECIAL_CHARS pass through unchanged; all others are replaced.
		if (!contains && !UrlCodec.SPECIAL_CHARS.contains(boxed)) {
			// With plusForSpace, space (32) becomes '+'; otherwise it is percent-encoded like
			// other bytes.
			if (this.plusForSpace && b == 32) {
				builder.append('+');
			} else {
				builder.append(UrlCodec.percentEncode(b));
			}
		} else {
			builder.append((char) b);
		}
		return Unit.INSTANCE;
	}
}
