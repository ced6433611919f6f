/*
 * Polls one server pair's status while the fragment is resumed and shows the result in a view
 * holder's status text, coloured by outcome. Each pass tries a pair request and, if that fails,
 * falls back to a host reachability check to pick a colour. The colour then sets the text colour,
 * chooses the status string, and decides whether the fragment's warnings map, keyed by pair id,
 * gains or loses that pair.
 */
package com.talrobex.daldator.ui.fragment.settings

import app.list.TextCodec
import android.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.R
import kotlinx.coroutines.delay
import app.daldator.AppUtils
import app.daldator.HostReachabilityCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Used only through TextCodec.decode with 94, 3 and 1331; the decoded text sits between the IP and
 * the status string.
 */
private val encodedChars = shortArrayOf(
    2287,
    2285,
    2272,
    2272,
    2220,
    2296,
    2275,
    2220,
    2219,
    2302,
    2281,
    2303,
    2297,
    2273,
    2281,
    2219,
    2220,
    2286,
    2281,
    2282,
    2275,
    2302,
    2281,
    2220,
    2219,
    2277,
    2274,
    2298,
    2275,
    2279,
    2281,
    2219,
    2220,
    2299,
    2277,
    2296,
    2276,
    2220,
    2287,
    2275,
    2302,
    2275,
    2297,
    2296,
    2277,
    2274,
    2281,
    890,
    888,
    885,
    885,
    825,
    877,
    886,
    825,
    830,
    875,
    892,
    874,
    876,
    884,
    892,
    830,
    825,
    891,
    892,
    895,
    886,
    875,
    892,
    825,
    830,
    880,
    887,
    879,
    886,
    882,
    892,
    830,
    825,
    878,
    880,
    877,
    881,
    825,
    890,
    886,
    875,
    886,
    876,
    877,
    880,
    887,
    892,
    1299,
    9489,
    1299,
)

// True only when the host check succeeded and reported the host as reachable within 1000 ms.
private suspend fun isPairReachable(pair: AtvPair): Boolean {
    val timeoutMs = 1000

    // The check runs with Dispatchers.IO; a failed or null result counts as unreachable, so any
    // error in the check yields false.
    val isHostReachable = withContext(Dispatchers.IO, HostReachabilityCheck(pair.ip, timeoutMs)).getOrNull() == true

    return isHostReachable
}

internal suspend fun ServerFragment.ServerAdapter.ServerViewHolder.ServerPairStatusCoroutine(
    pair: AtvPair, holder: ServerFragment.ServerAdapter.ServerViewHolder, fragment: ServerFragment
) {
    // The body starts each time the fragment reaches RESUMED and is cancelled when it drops below
    // that state, so polling pauses and restarts with the fragment.
    fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        while (true) {
            val colorStatus = run {
                run {
                    // Success gives green; a failed request to a reachable host gives the colour
                    // held in holder.lazyFragment; a failed request to an unreachable host gives
                    // red.
                    AppUtils.runPairRequest(pair).fold(
                        onSuccess = { Color.GREEN },
                        onFailure = {
                            if (isPairReachable(pair)) holder.lazyFragment.value as Int
                            else Color.RED
                        })
                }
            }

            holder.binding.run {
                statusText.run {
                    setTextColor(colorStatus)
                    val configCheckState = StringBuilder(

                        pair.ip + TextCodec.decode(encodedChars, 94, 3, 1331) + when (colorStatus) {
                            Color.GREEN -> fragment.getString(R.string.status_reachable)

                            Color.RED -> {
                                fragment.getString(R.string.status_unreachable)
                            }

                            else -> {
                                fragment.getString(R.string.status_request_failed)
                            }
                        })

                    // A non-green pair is stored in warnings under pair.id, replacing any earlier
                    // colour for that id; assigning a new map lets observers of warnings see the
                    // change.
                    if (colorStatus != Color.GREEN) {
                        val existingValues = fragment.warnings.value ?: LinkedHashMap()
                        val setForUpdate = fragment.warnings
                        setForUpdate.value = (existingValues + (pair.id to colorStatus)).toMutableMap()
                    } else {
                        // A green pair loses its entry: for example, {a: RED} with pair a green
                        // filters to {}, and an empty map is stored. A null map is replaced by an
                        // empty LinkedHashMap.
                        val existingValues = fragment.warnings.value?.filter { it.key != pair.id }?.toMutableMap()
                        if (existingValues != null) {
                            fragment.warnings.value = when (existingValues.size) {
                                0 -> emptyMap<String, Int>()
                                1 -> {
                                    existingValues
                                        .toMap()
                                }

                                else -> existingValues
                            }.toMutableMap()
                        } else fragment.warnings.value = LinkedHashMap()
                    }

                    // The text is written only after warnings have been updated in the same pass.
                    text = configCheckState.toString()
                }
            }

            // Waits two seconds between passes; the delay is also where lifecycle cancellation
            // ends the loop.
            delay(2000)
        }
    }
}
