// Stand-in for the MFlisar changelog library's loading task and XML parser (library not served).
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.View;
import android.widget.ProgressBar;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.changelog.list.ChangelogListAdapter;
import app.changelog.text.BugfixChangelogType;
import app.changelog.text.ChangelogType;
import app.changelog.text.InfoChangelogType;
import app.changelog.text.ModifiedChangelogType;
import app.list.Provider;
import app.markup.HeaderToken;
import app.markup.RowToken;
import app.markup.TokenCursor;
import builder.ChangelogBuilder;

/**
 * Reads the builder's XML on a worker thread, then hides the progress bar and fills the adapter.
 * The XML: {@code <changelog><release versionName versionCode date><info|bugfix|modified
 * summary bullet>text</...></release></changelog>}.
 */
public class ChangelogLoadTask {
    private static final ChangelogType[] TYPES = {
            new InfoChangelogType(), new BugfixChangelogType(), new ModifiedChangelogType()};

    private final Context context;
    private final ProgressBar progress;
    private final ChangelogListAdapter adapter;
    private final ChangelogBuilder builder;
    private volatile boolean cancelled;
    private Thread worker;

    public ChangelogLoadTask(Context context, ProgressBar progress, ChangelogListAdapter adapter, ChangelogBuilder builder) {
        this.context = context.getApplicationContext();
        this.progress = progress;
        this.adapter = adapter;
        this.builder = builder;
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        worker = new Thread(() -> {
            List<Provider> items = load();
            main.post(() -> {
                if (cancelled) return;
                progress.setVisibility(View.GONE);
                adapter.setItems(items);
            });
        });
        worker.start();
    }

    public boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        if (mayInterrupt && worker != null) worker.interrupt();
        return true;
    }

    private List<Provider> load() {
        List<Provider> items = new ArrayList<>();
        try (InputStream in = context.getResources().openRawResource(builder.xmlRes)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            HeaderToken release = null;
            ArrayList<RowToken> more = new ArrayList<>();
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT && !cancelled) {
                if (event == XmlPullParser.START_TAG) {
                    String tag = parser.getName();
                    if ("release".equals(tag)) {
                        String code = parser.getAttributeValue(null, "versionCode");
                        release = new HeaderToken(code == null ? 0 : Integer.parseInt(code),
                                parser.getAttributeValue(null, "versionName"), parser.getAttributeValue(null, "date"));
                        items.add(release);
                        more = new ArrayList<>();
                    } else if (release != null) {
                        ChangelogType type = typeOf(tag);
                        if (type == null) continue;
                        boolean summaryRow = "true".equals(parser.getAttributeValue(null, "summary"));
                        String bullet = parser.getAttributeValue(null, "bullet");
                        RowToken row = new RowToken(release, type, parser.nextText().trim(), summaryRow,
                                bullet == null ? null : Boolean.valueOf(bullet));
                        release.rows.add(row);
                        if (builder.summary && !summaryRow) more.add(row);
                        else items.add(row);
                    }
                } else if (event == XmlPullParser.END_TAG && "release".equals(parser.getName())) {
                    if (!more.isEmpty()) items.add(new TokenCursor(more));
                    release = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    private static ChangelogType typeOf(String tag) {
        for (ChangelogType type : TYPES) {
            if (type.getType().equals(tag)) return type;
        }
        return null;
    }
}
