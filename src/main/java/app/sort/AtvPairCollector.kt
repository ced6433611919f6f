/*
 * Function object called once per AtvPair: each call starts the AppFragment$3$1$1$1$1 block as an
 * async job in activePairs, sharing updatedPairs, and appends the job's Deferred to out.
 */
package app.sort

import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.ui.fragment.app.`AppFragment$3$1$1$1$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class AtvPairCollector(
	private val self: kotlin.jvm.internal.u1e12_2,
	private val out: ArrayList<Any?>,
	private val activePairs: CoroutineScope,
	private val updatedPairs: ArrayList<Any?>
) : (Any?) -> Any? {
	override fun invoke(arg1: Any?): Any? {
		val pair = arg1 as AtvPair
		val deferred = activePairs.async(block = `AppFragment$3$1$1$1$1`(self, pair, updatedPairs, null))
		out.add(deferred)
		return Unit
	}
}
