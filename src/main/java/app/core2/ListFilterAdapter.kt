package app.core2

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A list adapter that keeps the full list in [source] and shows the items matching [query].
 */
abstract class ListFilterAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>,
    val scope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val differ = AsyncListDiffer(this, diffCallback)

    /** The last full list handed to [submitList], before the query is applied. */
    var source: List<T>? = null
        private set

    var query: String = ""
        private set

    private var filterJob: Job? = null

    abstract suspend fun matches(item: T, query: String): Boolean

    /** Shows [list]; unless [filtered], only the items matching the query. */
    fun submitList(list: List<T>?, filtered: Boolean) {
        filterJob?.cancel()
        if (!filtered) source = list
        if (filtered || list == null || query.isEmpty()) {
            differ.submitList(list)
            return
        }
        val q = query
        filterJob = scope.launch {
            val shown = withContext(Dispatchers.Default) { list.filter { matches(it, q) } }
            differ.submitList(shown)
        }
    }

    fun filter(query: String) {
        this.query = query
        submitList(source, false)
    }

    fun getItem(position: Int): T = differ.currentList[position]

    override fun getItemCount(): Int = differ.currentList.size
}
