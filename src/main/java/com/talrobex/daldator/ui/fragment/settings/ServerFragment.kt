package com.talrobex.daldator.ui.fragment.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daldator.AppUtils
import app.daldator.AtvPrefs
import app.decode2.ConnectivityManagerProvider
import app.handlers.IndexedTask
import app.decode2.Premium
import app.handlers.QrScanResultHandler
import app.notice.PopupProps
import com.talrobex.daldator.ui.PhoneActivity
import app.handlers.RemovePairClickListener
import app.handlers.RunningProblemMenuListener
import app.handlers.ServerCancelClickListener
import app.handlers.ServerColorSupplier
import app.handlers.ServerDeleteClickListener
import app.handlers.ServerFragmentClickListener
import app.handlers.ServerItemClickListener
import app.handlers.ServerRefreshClickListener
import app.handlers.ServerResultHandler
import app.handlers.ServerStatusFunction
import app.handlers.ServerSubmitClickListener
import app.handlers.ServerTitleSupplier
import app.handlers.ServerToggleListener
import app.handlers.TogglePairClickListener
import app.handlers.WifiToggleResultHandler
import app.ui.AppListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import com.talrobex.daldator.databinding.BottomSheetServerBinding
import com.talrobex.daldator.databinding.ItemServerBinding
import io.github.g00fy2.quickie.ScanCustomCode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The paired TVs: each row polls its TV while the screen is resumed, the switch turns sending on
 * or off, a tap opens [ServerBottomSheetDialogFragment], the button scans a TV's pairing code.
 */
class ServerFragment : Fragment(), QrScanResultHandler {

    var binding: AppListBinding? = null

    /** Pair id to the status colour of every pair that is not green. */
    val warnings = MutableLiveData<MutableMap<String, Int>>()

    /** Whether the phone is on a local network (Wi-Fi or Ethernet) the TVs can be reached on. */
    val wifiAvailable = MutableLiveData<Boolean>()

    @JvmField
    val resultLauncher = registerForActivityResult(ScanCustomCode(), ServerResultHandler(this))

    private var warningItem: MenuItem? = null

    private val connectivity by lazy(ConnectivityManagerProvider())

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            wifiAvailable.postValue(isLocalNetwork(capabilities))
        }

        override fun onLost(network: Network) {
            wifiAvailable.postValue(false)
        }
    }

    // IpChangeCheck announces a pair whose address it updated.
    private val pairsChangedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            IndexedTask(0, this@ServerFragment).invoke()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = AppListBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.appList.layoutManager = LinearLayoutManager(requireContext())
        binding.appList.adapter = ServerAdapter()
        binding.addButton.setOnClickListener(ServerFragmentClickListener(this))

        wifiAvailable.observe(viewLifecycleOwner) { available ->
            binding.notifWarningText.visibility = if (available) View.GONE else View.VISIBLE
        }
        warnings.observe(viewLifecycleOwner) { map ->
            warningItem?.isVisible = !map.isNullOrEmpty()
        }

        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_servers, menu)
                warningItem = menu.findItem(R.id.action_running_problem).apply {
                    setOnMenuItemClickListener(RunningProblemMenuListener(this@ServerFragment))
                    isVisible = !warnings.value.isNullOrEmpty()
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = false
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onResume() {
        super.onResume()
        wifiAvailable.value = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
            ?.let { isLocalNetwork(it) } ?: false
        connectivity.registerDefaultNetworkCallback(networkCallback)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(pairsChangedReceiver, IntentFilter("catv"))
        IndexedTask(0, this).invoke()
    }

    override fun onPause() {
        super.onPause()
        connectivity.unregisterNetworkCallback(networkCallback)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(pairsChangedReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        warningItem = null
        binding = null
    }

    /** A scanned pair was stored: show it and ask it at once. */
    override fun successedScan(data: AtvPair) {
        IndexedTask(0, this).invoke()
        lifecycleScope.launch {
            if (AppUtils.runPairRequest(data).isFailure) {
                context?.let {
                    Toast.makeText(it, R.string.msg_atv_pair_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun isLocalNetwork(capabilities: NetworkCapabilities) =
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)

    /** The stored pairs, read again on every change of the data set. */
    inner class ServerAdapter : RecyclerView.Adapter<ServerAdapter.ServerViewHolder>() {
        var pairs: List<AtvPair> = AtvPrefs.loadAtvPairs().orEmpty()

        init {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    pairs = AtvPrefs.loadAtvPairs().orEmpty()
                }
            })
        }

        override fun getItemCount() = pairs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ServerViewHolder(ItemServerBinding.inflate(LayoutInflater.from(parent.context), parent))

        override fun onBindViewHolder(holder: ServerViewHolder, position: Int) {
            val pair = pairs[position]
            holder.binding.name.text = pair.n
            holder.binding.statusText.text = pair.ip
            holder.binding.enabled.setOnCheckedChangeListener(null)
            holder.binding.enabled.isChecked = pair.en != false
            holder.binding.enabled.setOnCheckedChangeListener(ServerToggleListener(this@ServerFragment, holder))
            holder.binding.root.setOnClickListener(ServerItemClickListener(holder, pair))

            // One status job per row: the Wi-Fi state starts it or shows the warning instead.
            holder.wifiObserver?.let { wifiAvailable.removeObserver(it) }
            val handler = WifiToggleResultHandler(holder, this@ServerFragment, pair)
            val observer = Observer<Boolean> { handler.invoke(it) }
            holder.wifiObserver = observer
            wifiAvailable.observe(viewLifecycleOwner, observer)
        }

        override fun onViewRecycled(holder: ServerViewHolder) {
            holder.boundPair?.cancel(null)
            holder.boundPair = null
            holder.wifiObserver?.let { wifiAvailable.removeObserver(it) }
            holder.wifiObserver = null
        }

        inner class ServerViewHolder(val binding: ItemServerBinding) : RecyclerView.ViewHolder(binding.root) {
            /** The colour of a TV whose host answers while its app does not. */
            val lazyFragment = lazy(ServerColorSupplier(this@ServerFragment))

            /** The status job of the bound pair. */
            var boundPair: Job? = null

            var wifiObserver: Observer<Boolean>? = null

            val fragment: ServerFragment
                get() = this@ServerFragment
        }
    }

    /** The actions on one pair, given in the arguments under "item". */
    class ServerBottomSheetDialogFragment : BottomSheetDialogFragment() {

        var binding: BottomSheetServerBinding? = null

        /** Run after the stored pairs changed; set by the list, lost when the sheet is recreated. */
        @JvmField
        var pendingState: (() -> Any?)? = null

        val pair: AtvPair
            get() = @Suppress("DEPRECATION") (requireArguments().getSerializable("item") as AtvPair)

        private val title by lazy(ServerTitleSupplier(this))

        /** The stored version of [pair], or null once it was removed. */
        fun findCurrentPair(): AtvPair? = AtvPrefs.loadAtvPairs()?.firstOrNull { it.id == pair.id }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val binding = BottomSheetServerBinding.inflate(inflater, container)
            this.binding = binding
            return binding.root
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val binding = binding!!
            binding.title.text = pair.n + " " + pair.ip
            binding.status.text = title as CharSequence
            binding.toggle.setText(if (findCurrentPair()?.en == false) R.string.enable_sending else R.string.disable_sending)
            binding.toggle.setOnClickListener(TogglePairClickListener(this, binding.toggle))
            binding.remove.setOnClickListener(RemovePairClickListener(this))
            binding.status.setOnClickListener(ServerSubmitClickListener(this))
            binding.delete.setOnClickListener(ServerDeleteClickListener(this))
            binding.cancel.setOnClickListener(ServerCancelClickListener(this))
            binding.refresh.setOnClickListener(ServerRefreshClickListener(this))
            val premium = ServerStatusFunction(0, this)
            Premium.premiumFlow.asLiveData().observe(viewLifecycleOwner) { premium.invoke(it) }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            binding = null
        }

        /** $1: a test message to this TV, to see where and how it shows. */
        suspend fun submit() {
            val props = PopupProps().apply {
                this.title = this@ServerBottomSheetDialogFragment.title as String
                message = pair.n
            }
            val result = PhoneActivity.sendPair(pair, props)
            context?.let {
                Toast.makeText(it, if (result.isSuccess) R.string.msg_test_sent else R.string.msg_test_failed, Toast.LENGTH_SHORT).show()
            }
        }

        /** $2: asks for the removal; the "remove" row confirms it. */
        suspend fun delete() {
            binding?.remove?.visibility = View.VISIBLE
        }

        /** $3: leaves the sheet. */
        suspend fun cancel() {
            dismiss()
        }

        /** $4: asks this TV again and shows the answer in the title. */
        suspend fun refresh() {
            val label = if (AppUtils.runPairRequest(pair).isSuccess) R.string.status_reachable else R.string.status_unreachable
            binding?.title?.text = pair.n + " " + pair.ip + " " + getString(label)
            pendingState?.invoke()
        }
    }
}
