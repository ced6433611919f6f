package com.talrobex.daldator.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import app.daldator.PairViewModel
import app.daldator.AppUtils
import app.billing2.keepConnection
import app.decode2.AppLog
import app.decode2.Premium
import app.handlers.ServerResultHandler
import app.handlers2.DrawerLockListener
import app.handlers2.PhoneNavHeaderUpdater
import app.handlers2.PhoneSupportDialogListener
import app.handlers2.SnackbarDismissCallback
import app.handlers2.UpdateCheckClickListener
import app.market.MarketLauncher
import app.handlers2.subscribe
import app.sort.SortListener
import app.ui.AdBinding
import app.ui.DrawerBinding
import app.ui.HandlerHolder
import app.update.UpdateWrapper
import billing.BillingRepository
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.gms.internal.ads.KeyBytes
import com.google.gson.Gson
import com.talrobex.daldator.R
import com.talrobex.daldator.data.AtvPair
import common.Preferences
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.notice.PopupProps
import com.android.billingclient.api.QueryProductDetailsParams

/**
 * The phone's main screen: a drawer over one toolbar and the navigation host.
 */
class PhoneActivity : AppCompatActivity() {
    lateinit var binding: DrawerBinding
        private set

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /** Google Play billing; it answers unpaid until Play returns a purchase. */
    val billingKtx: BillingRepository by lazy { BillingRepository(this) }

    /** Discovery of TVs on the network. */
    val viewModel: PairViewModel by viewModels()

    /** Play's in-app update, through the update wrapper. */
    val updateWrapper: UpdateWrapper by lazy { UpdateWrapper(::showUpdateReady) }

    /** The store's offer of the pro product: empty until Play answers, and when it can't. */
    val products by lazy {
        billingKtx.connectedClient
            .map { billingKtx.queryProductDetails(it, QueryProductDetailsParams.newBuilder()
                .setProductList(listOf(BillingRepository.product())).build()) }
            .onStart { emit(emptyList()) }
            .catch { emit(emptyList()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen stays for two seconds.
        val isBusy = Ref.BooleanRef().apply { element = true }
        installSplashScreen().setKeepOnScreenCondition(ServerResultHandler(isBusy))
        lifecycleScope.launch { hideAfterDelay(isBusy) }
        super.onCreate(savedInstanceState)
        binding = inflateBinding()
        setContentView(binding.root)
        setSupportActionBar(binding.appBarBinding.adSlot)

        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as NavHostFragment
        navController = navHost.navController
        appBarConfiguration = AppBarConfiguration(TOP_LEVEL_DESTINATIONS, binding.drawer, NoNavigateUpFallback)
        setupActionBarWithNavController(navController, appBarConfiguration)
        binding.navigationView.setNavigationItemSelectedListener(SortListener(this))
        navController.addOnDestinationChangedListener(DrawerLockListener(this))
        // the drawer's highlight follows the shown screen
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding.navigationView.menu.findItem(destination.id)?.isChecked = true
        }

        // Header title and the items shown by premium state.
        combine(Premium.premiumFlow, products, ServicesCombiner()::combine)
            .asLiveData()
            .observe(this, ObserverFunction(PhoneNavHeaderUpdater(this)))

        // Without Play's billing service the purchases are not known: the user stays unpaid.
        lifecycleScope.launch(CoroutineExceptionHandler { _, e -> AppLog.logException(e) }) {
            BillingLauncher(this@PhoneActivity).run(this)
        }
        // The billing connection is kept open while the screen is started.
        lifecycleScope.launch { billingKtx.keepConnection(Lifecycle.State.STARTED) }
        updateWrapper.taskListener.check()

        // TVs are looked for while the screen is shown.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                DiscoveryLauncher(this@PhoneActivity).run(this)
            }
        }

        // The intro is shown once, on the first start; it sets the flag when it ends.
        if (savedInstanceState == null && !Preferences.statusPreferences.value.getBoolean(INTRO_SHOWN, false)) {
            startActivity(Intent(this, IntroActivity::class.java))
        }
    }

    /** The views of activity_phone: the drawer, its navigation view and header title, the app bar. */
    private fun inflateBinding(): DrawerBinding {
        val root = layoutInflater.inflate(R.layout.activity_phone, null) as DrawerLayout
        val appBar = root.findViewById<CoordinatorLayout>(R.id.app_bar)
        val navView = root.findViewById<NavigationView>(R.id.nav_view)
        return DrawerBinding(root,
            AdBinding(appBar, appBar.findViewById(R.id.toolbar), HandlerHolder(appBar.findViewById(R.id.content))),
            root, navView, navView.getHeaderView(0).findViewById(R.id.tvTitle))
    }

    override fun onSupportNavigateUp(): Boolean =
        navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()

    /**
     * Opens the drawer item [itemId]: a destination of the navigation graph, About for nav_about,
     * the purchase dialog for nav_unlock, or the beta test dialog for nav_test.
     */
    fun navigateTo(itemId: Int) {
        binding.drawer.closeDrawer(GravityCompat.START)
        when (itemId) {
            R.id.nav_about -> AboutActivity.start(this)
            R.id.nav_unlock -> lifecycleScope.launch { subscribe(this@PhoneActivity) }
            R.id.nav_test -> MaterialAlertDialogBuilder(this)
                .setTitle(R.string.test)
                .setMessage(R.string.msg_test)
                .setPositiveButton(R.string.cont, PhoneSupportDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
            else -> {
                val options = NavOptions.Builder()
                    .setLaunchSingleTop(true)
                    .setPopUpTo(navController.graph.startDestinationId, false)
                    .build()
                navController.navigate(itemId, null, options)
            }
        }
    }

    private fun showUpdateReady() {
        Snackbar.make(binding.appBarBinding.root, R.string.update_ready, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.update_install, UpdateCheckClickListener(this))
            .addCallback(SnackbarDismissCallback(this))
            .show()
    }

    companion object PairFetcher {
        private val TOP_LEVEL_DESTINATIONS = setOf(R.id.nav_settings, R.id.nav_app)

        /** Key in the status preferences: the intro has ended once. */
        const val INTRO_SHOWN = "intro_shown"

        /** POSTs the JSON of [props] to [pair], encoded with the pair's key; the status phrase or the failure. */
        @JvmStatic
        suspend fun sendPair(pair: AtvPair, props: PopupProps): Result<String> =
            AppUtils.requestPairAsync(pair, KeyBytes.MESSAGE_PATH, Gson().toJson(props))

        /** The rating prompt's answer: [rate] opens the app's store page; otherwise the prompt just closes. */
        @JvmStatic
        fun handleRatingResult(activity: PhoneActivity, rate: Boolean) {
            if (rate) MarketLauncher.open(activity, activity.packageName, false)
        }
    }
}

/**
 * Suspends for 2000 ms, then clears the flag. If the coroutine is cancelled during the delay, the
 * flag stays true.
 */
suspend fun hideAfterDelay(isBusy: Ref.BooleanRef) {
    delay(2000L)
    isBusy.element = false
}

/**
 * A single shared function object whose invoke always returns false.
 */
object NoNavigateUpFallback : () -> Boolean {
    override fun invoke(): Boolean = false
}
