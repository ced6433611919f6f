package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Follows the screen saver: [dreamingData] is true between ACTION_DREAMING_STARTED and _STOPPED. */
class DreamingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_DREAMING_STARTED -> dreaming.postValue(true)
            Intent.ACTION_DREAMING_STOPPED -> dreaming.postValue(false)
        }
    }

    companion object {
        private val dreaming = MutableLiveData(false)

        @JvmStatic
        val dreamingData: LiveData<Boolean> get() = dreaming

        @JvmStatic
        val filter: IntentFilter
            get() = IntentFilter().apply {
                addAction(Intent.ACTION_DREAMING_STARTED)
                addAction(Intent.ACTION_DREAMING_STOPPED)
            }
    }
}
