// Stand-in for the MFlisar changelog library's ChangelogRecyclerViewAdapter (library not served).
package app.changelog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.list.Provider;
import app.list.SectionAdapter;
import app.markup.HeaderToken;
import app.markup.RowToken;
import app.markup.TokenCursor;
import app.options.ViewOptions;

/**
 * Shows release headers, rows and "more" entries through the renderer.
 */
public class ChangelogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public enum ViewType { Header, Row, More }

    public final ArrayList items = new ArrayList<>();
    private final Context context;
    private final SectionAdapter renderer;
    private final ViewOptions options;
    private final LayoutInflater inflater;

    public ChangelogListAdapter(Context context, SectionAdapter renderer, ViewOptions options) {
        this.context = context;
        this.renderer = renderer;
        this.options = options;
        this.inflater = LayoutInflater.from(context);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<? extends Provider> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return ((Provider) items.get(position)).getType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (ViewType.values()[viewType]) {
            case Header:
                return renderer.createHeaderViewHolder(inflater, parent, options);
            case Row:
                return renderer.createRowViewHolder(inflater, parent, options);
            default:
                return renderer.createMoreViewHolder(inflater, parent, options);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        switch (((Provider) item).getType()) {
            case Header:
                renderer.bindMore(context, holder, (HeaderToken) item);
                break;
            case Row:
                renderer.bindHeader(context, holder, (RowToken) item, options);
                break;
            default:
                renderer.bindRow(this, holder, (TokenCursor) item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
