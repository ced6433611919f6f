/*
 * Callback whose behaviour depends on kind. Kind 0 asks the AtvActivity target to launch the
 * companion app and returns Unit. Any other kind treats target as a NavHostFragment and builds up
 * the controller returned by u3560.ub61_2, in a fixed order: lifecycle and ViewModelStore, then
 * two navigators, then restoring saved controller state, then registering saved-state providers,
 * and the graph last. That controller is the return value, so callers must cast the Any result
 * according to kind.
 */
package app.notify

import android.os.Bundle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.talrobex.daldator.R
import com.talrobex.daldator.ui.tv.AtvActivity

class ActionRunner(private val kind: Int, private val target: Any) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
          0 -> {
              val activity = target as AtvActivity
              activity.launchCompanionApp()
              return Unit
          }
          else -> {
              val fragment = target as NavHostFragment
              // checkNotNull throws IllegalStateException with this message when the fragment is
              // not attached, so invoke must run after attachment.
              val context = checkNotNull(fragment.context) { "NavController cannot be created before the fragment is attached" }
              val navController = u3560.ub61_2(context)
              val mainController = navController.Ҡ
              val lifecycleObserver = mainController.Ꭾ
              val provider = mainController.Ѱ
              // The lifecycle observer moves from the previous owner to this fragment only when
              // the owner changes, so repeated calls never add it twice.
              if (fragment != mainController.ታ) {
                  mainController.ታ?.lifecycle?.removeObserver(lifecycleObserver)
                  mainController.ታ = fragment
                  fragment.lifecycle.addObserver(lifecycleObserver)
              }
              val viewModelStore = fragment.viewModelStore
              if (mainController.ゎ != u3560.u3759_2.u403_2.Ѓ(viewModelStore)) {
                  // The store may be swapped only while mainController.㨆 is empty; otherwise check
                  // throws IllegalStateException.
                  check(mainController.㨆.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                  mainController.ゎ = u3560.u3759_2.u403_2.Ѓ(viewModelStore)
              }
              // Two navigators are added: one from u3913.u4a0_2, and a FragmentNavigator bound to
              // the child fragment manager and a container id.
              provider.Ѓ(u3913.u4a0_2(fragment.requireContext(), fragment.childFragmentManager))
              val navigatorContext = fragment.requireContext()
              val fragmentManager = fragment.childFragmentManager
              val id = fragment.id
              // Fall back to the default container id when the fragment has none
              val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
              provider.Ѓ(FragmentNavigator(navigatorContext, fragmentManager, containerId))
              // The whole restore block runs only when the registry returns a bundle for this key;
              // otherwise the controller keeps its current state.
              val savedState = fragment.savedStateRegistry.Ѓ("android-support-nav:fragment:navControllerState")
              if (savedState != null) {
                  // The class loader is set before any reads so that nested Bundles and
                  // parcelables can be unmarshalled with the app's classes.
                  savedState.classLoader = context.classLoader
                  val backStackStates = mainController.ぴ
                  mainController.䊬 = if (savedState.containsKey("android-support-nav:controller:navigatorState")) {
                      savedState.getBundle("android-support-nav:controller:navigatorState")
                          ?: u1ff8.u3759_2.Ҡ("android-support-nav:controller:navigatorState")
                  } else {
                      null
                  }
                  mainController.ᙢ = if (savedState.containsKey("android-support-nav:controller:backStack")) {
                      (u3972.ub61_2.㨆(savedState, "android-support-nav:controller:backStack") as List<Bundle>)
                          .toTypedArray()
                  } else {
                      null
                  }
                  // Cleared before refilling, so no back-stack state from an earlier call survives
                  // next to the restored ones.
                  backStackStates.clear()
                  if (savedState.containsKey("android-support-nav:controller:backStackDestIds") &&
                      savedState.containsKey("android-support-nav:controller:backStackIds")) {
                      val backStackDestinations = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                          ?: u1ff8.u3759_2.Ҡ("android-support-nav:controller:backStackDestIds")
                      val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                          ?: u1ff8.u3759_2.Ҡ("android-support-nav:controller:backStackIds")
                      // Destination ids and string ids are paired by index. For example, destIds
                      // [7, 9] with ids ["a", ""] store 7→"a" and 9→null.
                      for ((index, destinationId) in backStackDestinations.withIndex()) {
                          mainController.䌓[destinationId] = if (backStackIds[index] != "") backStackIds[index] else null
                      }
                  }
                  if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                      val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                          ?: u1ff8.u3759_2.Ҡ("android-support-nav:controller:backStackStates")
                      for (entry in stateIds) {
                          // Each listed id has its own key suffix, and ids without a matching key
                          // are skipped. Every saved Bundle becomes one u3560.u539_2, and addLast
                          // keeps the saved order.
                          val key = "android-support-nav:controller:backStackStates:$entry"
                          if (savedState.containsKey(key)) {
                              val backStack = u3972.ub61_2.㨆(savedState,
                                  "android-support-nav:controller:backStackStates:$entry") as List<Bundle>
                              val deque = ArrayDeque<u3560.u539_2>(backStack.size)
                              for (bundle in backStack) {
                                  deque.addLast(u3560.u539_2(bundle))
                              }
                              backStackStates[entry] = deque
                          }
                      }
                  }
                  val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                  // null when the key is absent from the saved state
                  val restoredDeepLinkHandled: Boolean? =
                      if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                          null
                      } else {
                          deepLinkHandled
                      }
                  // A stored true sets navController.ᙢ to true; a stored false or a missing key
                  // both give false.
                  navController.ᙢ = restoredDeepLinkHandled ?: false
              }

              fragment.savedStateRegistry.Э("android-support-nav:fragment:navControllerState", u3913.u4313_2(navController))

              val graphIdState = fragment.savedStateRegistry.Ѓ("android-support-nav:fragment:graphId")
              if (graphIdState != null) {
                  // A saved graph id overwrites fragment.ヘ, so it wins over any graph id in the
                  // fragment arguments.
                  fragment.ヘ = graphIdState.getInt("android-support-nav:fragment:graphId")
              }

              fragment.savedStateRegistry.Э("android-support-nav:fragment:graphId", u3913.u3074(fragment))

              val graphId = fragment.ヘ
              val navInflater = navController.㒩

              // Example: if ヘ is 0 and the arguments hold graph id 5, graph 5 is inflated with
              // startDestinationArgs. With no arguments, both ids are 0 and no graph is set.
              if (graphId != 0) {
                  mainController.Ꭾ((navInflater.value as u3560.u3ed6_2).Ҡ(graphId), null)
              } else {
                  val arguments = fragment.arguments
                  val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                  val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")

                  if (argumentsGraphId != 0) {
                      mainController.Ꭾ((navInflater.value as u3560.u3ed6_2).Ҡ(argumentsGraphId), startDestinationArgs)
                  }
              }
              return navController
          }
        }
    }
}
