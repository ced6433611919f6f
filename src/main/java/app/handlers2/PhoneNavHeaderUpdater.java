package app.handlers2;

import android.widget.TextView;

import com.talrobex.daldator.R;
import com.talrobex.daldator.ui.PhoneActivity;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class PhoneNavHeaderUpdater implements Function1<Object, Object> {
    public final PhoneActivity activity;

    public PhoneNavHeaderUpdater(PhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        Pair entry = (Pair) it;
        PhoneActivity.PairFetcher pairFetcher = PhoneActivity.PairFetcher;
        // entry.getFirst() must be a non-null Boolean. It chooses the premium title suffix and which
        // menu items show.
        boolean visible = ((Boolean) entry.getFirst()).booleanValue();
        PhoneActivity phoneActivity = activity;
        String joinTitle = phoneActivity.getString(R.string.nav_header_title) + " "
                + (visible ? phoneActivity.getString(R.string.premium) : "");
        TextView textView = (TextView) phoneActivity.getBinding().navigationView.getHeaderView(0).findViewById(R.id.tvTitle);
        textView.setText(joinTitle);
        // nav_unlock is set again below, and only that later rule counts.
        phoneActivity.getBinding().navigationView.getMenu().findItem(R.id.nav_unlock).setVisible(!visible);
        phoneActivity.getBinding().navigationView.getMenu().findItem(R.id.nav_test).setVisible(visible);
        // entry.getSecond() must be a List. Unlock shows only when not enabled and the list is
        // non-empty, e.g. size 0 hides it.
        int size = ((List) entry.getSecond()).size();
        boolean showUnlock = !visible && size > 0;
        phoneActivity.getBinding().navigationView.getMenu().findItem(R.id.nav_unlock).setVisible(showUnlock);
        return Unit.INSTANCE;
    }
}
