package net.jalvovia;

import kotlin.Unit;

import jobs.Job;
import jobs.RequestResult;

public final class PercentEncodeSink implements functions.Callback {
	public final Object target;
	public final int kind;

	public PercentEncodeSink(final int kind, final Object target) {
		this.kind = kind;
		this.target = target;
	}

	// Kind 0 percent-encodes one byte into the target builder; any other kind completes the target job.
	@Override
	public Object invoke(Object value) {
		switch (this.kind) {
			case 0: {
				StringBuilder builder = (StringBuilder) this.target;
				Byte boxed = (Byte) value;
				byte b = boxed;
				// Space always becomes %20 here, never '+'; other bytes outside both allowed sets
				// are escaped.
				if (b == 32) {
					builder.append("%20");
				} else if (!UrlCodec.URL_ALPHABET.contains(boxed) && !UrlCodec.VALID_PATH_CHARS.contains(boxed)) {
					builder.append(UrlCodec.percentEncode(b));
				} else {
					builder.append((char) b);
				}
				return Unit.INSTANCE;
			}
			default: {
				// For any kind other than 0, the target must be a Job, or the cast throws.
				RequestResult job = (Job) this.target;
				Throwable cause = (Throwable) value;
				job.complete(null);
				return Unit.INSTANCE;
			}
		}
	}
}
