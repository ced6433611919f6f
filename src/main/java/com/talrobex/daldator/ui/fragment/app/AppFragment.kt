package com.talrobex.daldator.ui.fragment.app

import app.list.TextCodec
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.core2.ListFilterAdapter
import app.sort.ComponentLabelComparator
import app.sort.ComponentLabelDescComparator
import app.sort.ComponentTypeComparator
import app.sort.ComponentTypeDescComparator
import app.sort.FragmentKeyAscComparator
import app.sort.FragmentKeyDescComparator
import app.sort.MapKeyAscComparator
import app.sort.MapKeyDescComparator
import app.sort.MapKeyDescComparatorB
import app.sort.PackageNameComparator
import app.sort.PackageNameDescComparator
import app.sort.TargetSdkComparator
import app.sort.UidAscComparator
import app.sort.UidDescComparator
import com.google.android.gms.internal.ads.u376e
import core.Logs
import core.atvPreferences
import databinding.FragmentAppBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sorting.SelectorComparator
import util.getSortType

class AppFragment {

    companion object {
        /**
         * Every text lookup below reads from this one table by position, so inserting or removing
         * entries changes what each call gets.
         */
        private val encodedStrings = shortArrayOf(
            762, 760, 755, 754,
            682, 1327, 1331,
            1326, 1320, 1310,
            1317, 1377, 1351,
            1350, 1373, 1321,
            1345, 1352, 1351,
            1357, 1349,
            1356, 1357, 1331,
            1321, 2291, 2276,
            2295, 2276, 2291,
            2290, 2276,
        )
    }

    private var binding: FragmentAppBinding? = null

    private val showWarning: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    inner class AppRecyclerViewAdapter : ListFilterAdapter<ApplicationInfo>() {

        private var refreshJob: Job? = null

        fun submitListWithSort(apps: List<ApplicationInfo>?) {
            // Cancelling the previous run means an older, slower sort cannot finish later and
            // overwrite a newer list. withContext does not resume into submitList once its job is
            // cancelled.
            refreshJob?.cancel()
            refreshJob = scope.launch {
                // This needs binding to be set. The view is touched here, before the work moves to
                // Dispatchers.IO.
                binding!!.progressBar.visibility = View.VISIBLE
                val filtered = withContext(Dispatchers.IO) {
                    val state = getSortType()
                    // The sort type is still read first. A null input skips the warning and
                    // sorting, and null is passed on to updateSubtitle and submitList.
                    if (apps == null) {
                        return@withContext null
                    }
                    // This uses postValue because the block runs on an IO thread. The finally
                    // block always resets it to false.
                    showWarning.postValue(true)
                    SystemClock.elapsedRealtime()
                    // The stored flag picks the descending comparator of each pair. When the key
                    // is absent it defaults to false, which means ascending.
                    val time = atvPreferences.getBoolean(
                        TextCodec.decode(
                            encodedStrings, 25, 7, 2177
                        ), false
                    )
                    // This is a copy, so the caller's list is never reordered. Unknown sort types
                    // return this copy in its original order.
                    var f = apps.toList()
                    try {
                        // every sort type has a pair of comparators, picked by the stored flag
                        when (state) {
                            0 -> {
                                f = if (time) {
                                    f.sortedWith(ComponentTypeDescComparator())
                                } else {
                                    f.sortedWith(ComponentTypeComparator())
                                }
                            }

                            1 -> {
                                // The cache is fresh for each run and shared across every
                                // comparison in this one sort. It is discarded afterwards.
                                val cache = mutableMapOf<String, Boolean>()
                                f = if (time) {
                                    f.sortedWith(
                                        FragmentKeyDescComparator(
                                            cache, this@AppFragment
                                        )
                                    )
                                } else {
                                    f.sortedWith(
                                        FragmentKeyAscComparator(
                                            cache,
                                            this@AppFragment
                                        )
                                    )
                                }
                            }

                            2 -> {
                                f = if (time) {
                                    f.sortedWith(PackageNameDescComparator())
                                } else {
                                    f.sortedWith(PackageNameComparator())
                                }
                            }

                            3 -> {
                                f = if (time) {
                                    f.sortedWith(UidDescComparator())
                                } else {
                                    f.sortedWith(UidAscComparator())
                                }
                            }

                            4 -> {
                                f = if (time) {
                                    // For this type the descending branch uses
                                    // SelectorComparator(1) rather than a matching desc class.
                                    f.sortedWith(SelectorComparator(1))
                                } else {
                                    f.sortedWith(TargetSdkComparator())
                                }
                            }

                            5 -> {
                                f = if (time) {
                                    f.sortedWith(
                                        ComponentLabelDescComparator()
                                    )
                                } else {
                                    f.sortedWith(
                                        ComponentLabelComparator()
                                    )
                                }
                            }

                            6 -> {
                                // Like type 1, this uses a per-run cache so that lookups repeated
                                // during one sort are reused.
                                val cache = mutableMapOf<String, Boolean>()
                                f = if (time) {
                                    f.sortedWith(
                                        MapKeyDescComparator(
                                            cache
                                        )
                                    )
                                } else {
                                    f.sortedWith(MapKeyAscComparator(cache))
                                }
                            }

                            7 -> {
                                val prefs = mutableMapOf<String, Boolean>()
                                f = if (time) {
                                    f.sortedWith(
                                        MapKeyDescComparatorB(prefs)
                                    )
                                } else {
                                    f.sortedWith(
                                        u376e(1, prefs)
                                    )
                                }
                            }

                            else -> Logs.debug("${StringBuilder(TextCodec.decode(encodedStrings, 12, 13, 1289)).append(state)}")
                        }
                        SystemClock.elapsedRealtime()
                    } catch (e: IllegalArgumentException) {
                        // sortedWith throws IllegalArgumentException when a comparator breaks its
                        // contract. The sort type and flag are logged, then the exception is
                        // rethrown so the job fails rather than showing a half-sorted list.
                        Logs.debug("${StringBuilder(TextCodec.decode(encodedStrings, 5, 7, 1372)).append(state)}")
                        Logs.debug("${StringBuilder(TextCodec.decode(encodedStrings, 0, 5, 663)).append(time)}")
                        throw e
                    } finally {
                        // This runs on every exit, including the rethrow and the unknown-type
                        // path, so the warning never stays on.
                        showWarning.postValue(false)
                    }
                    f
                }
                // The subtitle and the list always receive the same value.
                updateSubtitle(filtered)
                submitList(filtered, false)
            }
        }
    }
}
