/*
 * Shows the installed apps from AppBootstrap.appList as a searchable, sortable list of rows, each
 * with an icon, a label and an enable checkbox. Whenever the app list changes, refreshList keeps
 * only the apps whose kinds match the stored filter flags. It then hands them to the adapter,
 * which sorts them on the IO dispatcher by the stored sort order and direction and submits the
 * result. Each row first shows the package name and then fills in the label and checkbox state
 * from a coroutine. The notification warning line is shown while notifications are off, and it is
 * checked again on resume and when the settings screen returns.
 */
package com.talrobex.daldator.ui.fragment.app

import app.list.TextCodec
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.ListFilterAdapter
import app.daldator.AppIconFetcher
import app.daldator.AppIconKeyer
import app.daldator.AppUtils.isDisabledApp
import app.daldator.AppUtils.isUserApp
import app.daldator.AtvPrefs
import app.daldator.atvPrefs
import app.decode2.AppLog
import app.labels.AppBootstrap
import app.labels.loadLabel
import app.sort.HideProgressOnError
import app.sort.LambdaAction
import app.sort.SortKeyCoroutine
import app.sort.SortOptionsDialog
import app.sort.ViewClickListener
import app.sort.WarningVisibilityAction
import app.ui.AppListBinding
import app.ui.CheckItemBinding
import coil.ImageLoader
import coil.load
import com.talrobex.daldator.App
import com.talrobex.daldator.R
import kotlin.jvm.internal.Ref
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import me.zhanghai.android.fastscroll.PopupTextProvider

class AppFragment : Fragment() {

    companion object {
        /**
         * Packed text read through TextCodec.decode with an offset, a count and a key: four
         * adjacent slices (0 to 5, 5 to 12, 12 to 25, 25 to 32) cover all 32 entries and are used
         * only in submitListWithSort.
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

        /**
         * One shared callback instance is passed to every adapter this fragment creates.
         */
        @JvmField
        val DIFF_CALLBACK = DiffCallback()

        /** The label of the app, from the label cache of [AppBootstrap]. */
        suspend fun loadAppInfo(fragment: AppFragment, info: ApplicationInfo): String = loadLabel(info.packageName)

        /** The sort key of the app's label, kept in [labels] for the rest of one sort. */
        @JvmStatic
        fun getAppLabel(info: ApplicationInfo, labels: LinkedHashMap<String, String>, fragment: AppFragment): String =
            labels.getOrPut(info.packageName) { runBlocking { SortKeyCoroutine(fragment, info)() } }

        /**
         * Caches each package's value in the caller's map, so a sort asks PackageManager once per
         * package and not once per comparison; a package that can no longer be found counts as 0.
         */
        @JvmStatic
        fun getFirstInstallTime(info: ApplicationInfo, times: LinkedHashMap<String, Long>): Long =
            times.getOrPut(info.packageName) { packageInfo(info)?.firstInstallTime ?: 0L }

        /**
         * Same caching as getFirstInstallTime; sort type 7 passes a fresh map for each sort, so
         * values never outlive one sort.
         */
        @JvmStatic
        fun getLastUpdateTime(info: ApplicationInfo, times: LinkedHashMap<String, Long>): Long =
            times.getOrPut(info.packageName) { packageInfo(info)?.lastUpdateTime ?: 0L }

        /**
         * Flags 0 asks only for the base PackageInfo; null means the package was not found, for
         * example when it was removed after the list was loaded.
         */
        private fun packageInfo(info: ApplicationInfo) = try {
            App.instance.packageManager.getPackageInfo(info.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Rows are matched by package name, and a row rebinds only when its enabled state or flags
     * change; a label change alone does not rebind it.
     */
    class DiffCallback : DiffUtil.ItemCallback<ApplicationInfo>() {
        override fun areItemsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo) =
            oldItem.packageName == newItem.packageName

        override fun areContentsTheSame(oldItem: ApplicationInfo, newItem: ApplicationInfo) =
            oldItem.packageName == newItem.packageName && oldItem.enabled == newItem.enabled &&
                oldItem.flags == newItem.flags
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads below are only valid while
     * the view exists.
     */
    var binding: AppListBinding? = null

    /**
     * Lives exactly as long as the view; it is created in onViewCreated and dropped in
     * onDestroyView.
     */
    var adapter: AppRecyclerViewAdapter? = null

    /**
     * True while a sort runs and false once it ends; it is posted from the IO thread, and the
     * observer set in onViewCreated applies it on the main thread.
     */
    private val showWarning: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Registered as a field initializer, so registration happens before the fragment is created,
     * as the Activity Result API requires; on return, the warning is recomputed because the
     * setting may have changed there.
     */
    val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        updateWarningVisibility()
    }

    /**
     * Lazy because requireContext throws before the fragment is attached; the first use is in
     * onBindViewHolder, with the icon keyer and a fetcher sized to the app_icon_size dimension.
     */
    private val imageLoader by lazy {
        ImageLoader.Builder(requireContext()).components {
            add(AppIconKeyer())
            add(AppIconFetcher.Factory(requireContext(), resources.getDimensionPixelSize(R.dimen.app_icon_size)))
        }.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AppListBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The add button and its word: this list has nothing to add.
        (binding.addButton.parent as View).isVisible = false
        binding.notifWarningText.setText(R.string.warning_notif_disabled)
        binding.notifWarningText.setOnClickListener(ViewClickListener(0, this))
        // Created here, not in a field, because the adapter's constructor reads
        // viewLifecycleOwner, which throws before onCreateView has returned.
        adapter = AppRecyclerViewAdapter()
        binding.appList.layoutManager = LinearLayoutManager(requireContext())
        binding.appList.adapter = adapter
        // The adapter implements PopupTextProvider, so the fast-scroll popup text comes from
        // getPopupText.
        FastScrollerBuilder(binding.appList).build()
        showWarning.observe(viewLifecycleOwner) { WarningVisibilityAction(this)(it) }
        AppBootstrap.isRunningData.observe(viewLifecycleOwner) { LambdaAction(0, this)(it) }
        // LiveData delivers the current value on observe, so the first list is shown right away;
        // each later change sorts again.
        AppBootstrap.appList.observe(viewLifecycleOwner) { refreshList() }
        // Tied to viewLifecycleOwner at RESUMED, so the menu is only present while this view is
        // resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_apps, menu)
                val searchView = menu.findItem(R.id.action_search).actionView as SearchView
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?) = false

                    // Every keystroke filters again through the adapter's matches; a cleared query
                    // arrives here as an empty string.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        adapter?.filter(newText.orEmpty())
                        return true
                    }
                })
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning false for other items lets the activity or other providers handle
                // them.
                if (menuItem.itemId != R.id.action_sort) return false
                SortOptionsDialog().show(parentFragmentManager, null)
                return true
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        // Notification settings can change while the app is away, so the warning is checked again
        // on each resume.
        updateWarningVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the subtitle and drops the view references so nothing keeps the destroyed view;
        // isAdded is still true here, so updateSubtitle runs.
        updateSubtitle(null)
        adapter = null
        binding = null
    }

    /** Sorts and shows the installed apps that pass the filter flags. */
    fun refreshList() {
        // Flags 0 means no filter. Otherwise an app passes if any set bit matches it; for example,
        // flags 3 (1 or 2) passes every app, since each app either is or is not a user app.
        val flags = AtvPrefs.getFlags()
        // A null app list passes through as null, and submitListWithSort then clears the subtitle
        // and submits null.
        adapter?.submitListWithSort(AppBootstrap.appList.value?.filter { flags == 0 || matchesFlags(it, flags) })
    }

    /** An app passes when it has any of the kinds whose flag is set (see SortOptionsDialog.FILTER_FLAGS). */
    private fun matchesFlags(info: ApplicationInfo, flags: Int): Boolean =
        (flags and 1 != 0 && info.isUserApp()) ||
            (flags and 2 != 0 && !info.isUserApp()) ||
            (flags and 4 != 0 && info.isDisabledApp()) ||
            (flags and 16 != 0 && !packageActivities(info).isNullOrEmpty()) ||
            (flags and 128 != 0 && !info.splitSourceDirs.isNullOrEmpty())

    /**
     * Reads the activities only when bit 16 is set and no earlier bit already matched, since ||
     * stops at the first true; this runs per app on the caller's thread.
     */
    private fun packageActivities(info: ApplicationInfo) = try {
        App.instance.packageManager.getPackageInfo(info.packageName, PackageManager.GET_ACTIVITIES).activities
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun updateWarningVisibility() {
        // The warning shows only while notifications are off; it does nothing when the view is
        // gone.
        binding?.notifWarningText?.isVisible = !AtvPrefs.isNotificationEnabled()
    }

    fun updateSubtitle(apps: List<ApplicationInfo>?) {
        // getString needs an attached fragment. A null list clears the subtitle; otherwise 42
        // apps, for example, formats apps_count with 42.
        if (!isAdded) return
        (activity as? AppCompatActivity)?.supportActionBar?.subtitle =
            apps?.let { getString(R.string.apps_count, it.size) }
    }

    /**
     * Inner, so its rows and its sort use this fragment's imageLoader, binding and showWarning.
     * Its scope is the view lifecycle's scope, so bind and sort jobs are cancelled when the view
     * is destroyed.
     */
    inner class AppRecyclerViewAdapter :
        ListFilterAdapter<ApplicationInfo>(DIFF_CALLBACK, viewLifecycleOwner.lifecycleScope), PopupTextProvider {

        /**
         * Only the newest sort may submit: an older one is cancelled first, so it cannot replace a
         * newer result.
         */
        private var refreshJob: Job? = null

        /**
         * job is the row's bind coroutine; it is cancelled on rebind, so a recycled row does not
         * get the previous app's label or prefs.
         */
        inner class ViewHolder(val binding: CheckItemBinding) : RecyclerView.ViewHolder(binding.root) {
            var job: Job? = null
        }

        override suspend fun matches(item: ApplicationInfo, query: String): Boolean =
            FilterQueryContinuation(this@AppFragment, item, query)

        /**
         * The row views are looked up by id, and the layout's root must be a ConstraintLayout or
         * the cast fails.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.item_check, parent, false)
            return ViewHolder(
                CheckItemBinding(
                    root as ConstraintLayout,
                    root.findViewById<AppCompatCheckBox>(R.id.checkBox),
                    root.findViewById<AppCompatImageView>(R.id.icon),
                    root.findViewById<AppCompatImageView>(R.id.arrow),
                    root.findViewById<TextView>(R.id.title)
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as ViewHolder
            val appInfo = Ref.ObjectRef<ApplicationInfo>()
            appInfo.element = getItem(position)
            // The old listener is removed before any checkbox state changes, so setting isChecked
            // later cannot write into the previous app's prefs.
            viewHolder.binding.checkBox.setOnCheckedChangeListener(null)
            // Reset because BindItemContinuation may disable the box, and a recycled row would
            // otherwise keep that state.
            viewHolder.binding.checkBox.isEnabled = true
            // The package name stays as the title until the label has loaded.
            viewHolder.binding.title.text = appInfo.element.packageName
            viewHolder.binding.icon.load(appInfo.element, imageLoader)
            viewHolder.job?.cancel()
            // appInfo is held in a Ref so the bind coroutine and the click listener it installs
            // both see this row's app.
            viewHolder.job = scope.launch { BindItemContinuation(viewHolder, this@AppFragment, appInfo) }
        }

        /** The letter shown beside the fast-scroll thumb for the item at [position]. */
        override fun getPopupText(view: View, position: Int): CharSequence =
            runBlocking { PopupTextContinuation(this@AppFragment, getItem(position)) }

        /**
         * Flow: cancel the previous sort, show the progress bar, copy and sort on IO, then update
         * the subtitle and submit on the scope's thread.
         */
        fun submitListWithSort(apps: List<ApplicationInfo>?) {
            refreshJob?.cancel()
            refreshJob = scope.launch {
                binding!!.progressBar.visibility = View.VISIBLE
                val filtered = withContext(Dispatchers.IO) {
                    // The sort order is read before the null check, so a null list still reads it
                    // and then returns null without sorting.
                    val state = AtvPrefs.getSortOrder()
                    if (apps == null) {
                        return@withContext null
                    }
                    // posted from IO; if true and false are both posted before the main thread
                    // runs, LiveData delivers only false.
                    showWarning.postValue(true)
                    SystemClock.elapsedRealtime()
                    // The sort direction is a boolean preference under a decoded key, false
                    // (ascending) when absent.
                    val descending = atvPrefs.getBoolean(
                        TextCodec.decode(
                            encodedStrings, 25, 7, 2177
                        ), false
                    )
                    var f = apps.toList()
                    // An IllegalArgumentException from a sort, such as a comparator breaking its
                    // contract, logs the state and direction and is then rethrown, which fails
                    // refreshJob; finally clears showWarning in every case.
                    try {
                        // every sort type has a pair of comparators, picked by the stored flag
                        when (state) {
                            // Any state outside 0 to 7 falls to the else branch, which only logs
                            // and leaves f in input order.
                            0 -> {
                                f = if (descending) {
                                    f.sortedWith(ComponentTypeDescComparator())
                                } else {
                                    f.sortedWith(ComponentTypeComparator())
                                }
                            }

                            1 -> {
                                // A fresh label cache for each sort, filled through getAppLabel as
                                // the comparisons need labels.
                                val cache = linkedMapOf<String, String>()
                                f = if (descending) {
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
                                f = if (descending) {
                                    f.sortedWith(PackageNameDescComparator())
                                } else {
                                    f.sortedWith(PackageNameComparator())
                                }
                            }

                            3 -> {
                                f = if (descending) {
                                    f.sortedWith(UidDescComparator())
                                } else {
                                    f.sortedWith(UidAscComparator())
                                }
                            }

                            4 -> {
                                f = if (descending) {
                                    // For this type the descending branch is the plain
                                    // ascending order of the target SDK.
                                    f.sortedWith(compareBy { it.targetSdkVersion })
                                } else {
                                    f.sortedWith(TargetSdkComparator())
                                }
                            }

                            5 -> {
                                f = if (descending) {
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
                                // A fresh per-sort cache, so each package's time is looked up once
                                // for this sort.
                                val cache = linkedMapOf<String, Long>()
                                f = if (descending) {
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
                                val prefs = linkedMapOf<String, Long>()
                                f = if (descending) {
                                    f.sortedWith(
                                        MapKeyDescComparatorB(prefs)
                                    )
                                } else {
                                    // Ascending by last update time; a package that is not found
                                    // counts as 0 and so comes first.
                                    f.sortedWith(
                                        compareBy { getLastUpdateTime(it, prefs) }
                                    )
                                }
                            }

                            else -> AppLog.debug("${StringBuilder(TextCodec.decode(encodedStrings, 12, 13, 1289)).append(state)}")
                        }
                        SystemClock.elapsedRealtime()
                    } catch (e: IllegalArgumentException) {
                        AppLog.debug("${StringBuilder(TextCodec.decode(encodedStrings, 5, 7, 1372)).append(state)}")
                        AppLog.debug("${StringBuilder(TextCodec.decode(encodedStrings, 0, 5, 663)).append(descending)}")
                        throw e
                    } finally {
                        showWarning.postValue(false)
                    }
                    f
                }
                // Back on the launching thread; the subtitle shows the count after filtering and
                // sorting.
                updateSubtitle(filtered)
                submitList(filtered, false)
            }
            // Runs when the job completes, is cancelled or fails, with the cause or null; if the
            // job has already finished, it runs at once.
            refreshJob?.invokeOnCompletion { HideProgressOnError(this@AppFragment)(it) }
        }
    }
}
