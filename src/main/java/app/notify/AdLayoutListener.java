/*
 * Global-layout listener that waits until a ConstraintLayout has a nonzero measured size, then
 * sets up the notification's big image once. At that point it unregisters itself and attaches a
 * ViewSizeWaiter to the image view. It then either loads the image named by the notification
 * data's text, sized to the message view's measured width, or hides the image when that text is
 * null or empty.
 */
package app.notify;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.decode2.AppLog;
import app.notice.NotificationData;

import com.talrobex.daldator.databinding.Notification3Binding;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Notification3Binding holder;
    public final ConstraintLayout layout;
    public final NotificationView.Concrete source;

    public AdLayoutListener(ConstraintLayout constraintLayout, Notification3Binding adViewHolder, NotificationView.Concrete concrete) {
        this.layout = constraintLayout;
        this.holder = adViewHolder;
        this.source = concrete;
    }

    @Override
    public final void onGlobalLayout() {
        final NotificationView.Concrete concrete = this.source;
        final NotificationData threadConfig = concrete.data;
        final Notification3Binding adViewHolder = this.holder;
        final ImageView islandShadow = adViewHolder.bigImage;
        final ConstraintLayout constraintLayout = this.layout;
        // Layout passes can fire while the view is still 0×0; those are ignored and the listener
        // stays registered for a later pass.
        if (constraintLayout.getMeasuredWidth() > 0 && constraintLayout.getMeasuredHeight() > 0) {
            AppLog appLog = AppLog.INSTANCE;
            constraintLayout.getMeasuredWidth();
            constraintLayout.getMeasuredHeight();
            appLog.getClass();
            // Removing itself first keeps later layout passes from loading the image again.
            constraintLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            islandShadow.getViewTreeObserver().addOnGlobalLayoutListener(new ViewSizeWaiter(islandShadow));
            String text = threadConfig.getText();
            if (text != null && text.length() != 0) {
                concrete.loadImage(islandShadow, threadConfig.getText(), adViewHolder.tvMessage.getMeasuredWidth());
            } else {
                islandShadow.setVisibility(8);
            }
        }
    }
}
