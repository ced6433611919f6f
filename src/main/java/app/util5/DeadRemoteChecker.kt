/*
 * Decides whether an error comes from a dead remote object by checking the throwable's message and
 * type, then the type of each cause.
 */
package app.util5

import android.os.DeadObjectException
import android.os.RemoteException
import android.os.TransactionTooLargeException
import kotlin.reflect.KClass

fun Throwable.isDeadObjectError(): Boolean {
	// Messages are matched only on the outer throwable, and a null message never matches because
	// the set holds no null.
	if (message in deadMessages || deadTypes.any { it.isInstance(this) }) {
		return true
	}
	// causes skips the receiver, so its own type is matched above.
	for (e in causes) {
		if (deadTypes.any { it.isInstance(e) }) {
			return true
		}
	}
	return false
}

private val deadMessages = setOf<String?>(
	"Package manager has died",
	"DeadSystemException",
)

private val deadTypes: Set<KClass<out RemoteException>> = setOf(
	DeadObjectException::class,
	TransactionTooLargeException::class,
)
