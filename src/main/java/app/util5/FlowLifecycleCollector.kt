package app.util5

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.talrobex.daldator.ui.fragment.settings.ServerFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * shortcut to collect flow that should be collected only when activity/fragment lifecycle state is [at least][Lifecycle.State.isAtLeast] [Lifecycle.State.STARTED]
 */
internal suspend fun <T> Flow<T>.collectLatestLifecycleAware(context: ServerFragment, collector: FlowCollector<T>) =
	this@collectLatestLifecycleAware
		.flowWithLifecycle(lifecycle = context.lifecycle, minActiveState = Lifecycle.State.STARTED)
		.collect(collector)
