/*
 * Lazily walks a throwable's cause chain, excluding the throwable itself.
 */
package app.util5

val Throwable.causes: Sequence<Throwable>
	get() = sequence {
		var e = cause
		while (e != null) {
			yield(e)
			e = e.cause
		}
	}
