package app.notify;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.decode2.AppLog;
import app.notice.ThreadConfig;

import com.google.android.gms.internal.ads.u468;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final u468 holder;
    public final ConstraintLayout layout;
    public final NotificationView.Concrete source;

    public AdLayoutListener(ConstraintLayout constraintLayout, u468 adViewHolder, NotificationView.Concrete concrete) {
        this.layout = constraintLayout;
        this.holder = adViewHolder;
        this.source = concrete;
    }

    @Override
    public final void onGlobalLayout() {
        final NotificationView.Concrete concrete = this.source;
        final ThreadConfig threadConfig = concrete.data;
        final u468 adViewHolder = this.holder;
        final ImageView islandShadow = (ImageView) adViewHolder.㭌;
        final ConstraintLayout constraintLayout = this.layout;
        if (constraintLayout.getMeasuredWidth() > 0 && constraintLayout.getMeasuredHeight() > 0) {
            AppLog appLog = AppLog.INSTANCE;
            constraintLayout.getMeasuredWidth();
            constraintLayout.getMeasuredHeight();
            appLog.getClass();
            // Removed first so the body runs only once, even though later layout passes still
            // fire.
            constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            islandShadow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeWaiter(islandShadow));
            String text = threadConfig.getText();
            // A null or empty text hides the image (8 is GONE) instead of loading it. Otherwise
            // the text is the image source and the text view's width is the target size.
            if (text != null && text.length() != 0) {
                concrete.loadImage(islandShadow, threadConfig.getText(), ((TextView) adViewHolder.ヘ).getMeasuredWidth());
            } else {
                islandShadow.setVisibility(8);
            }
        }
    }
}
