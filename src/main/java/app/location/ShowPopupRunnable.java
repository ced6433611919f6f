/*
 * Shows the holder's popup window pinned across the top of the screen, then reveals its content
 * view either at once or with a fade-in from zero alpha. Any animator still stored on the holder
 * is acted on first. A new fade is used only when animation is on and the anchor view exists and
 * has been laid out.
 */
package app.location;

import androidx.core.view.u3085_2;
import androidx.core.view.u3c4b_2;
import androidx.core.view.u3da5_2;

public final class ShowPopupRunnable implements Runnable {
    public final PopupHolder host;

    public ShowPopupRunnable(PopupHolder host) {
        this.host = host;
    }

    @Override
    public final void run() {
        PopupHolder host = this.host;
        // Gravity.TOP | Gravity.FILL_HORIZONTAL
        host.popupWindow.showAtLocation(host.contentView, 55, 0, 0);
        u3c4b_2 animator = host.animator;
        if (animator != null) {
            animator.Ҡ();
        }
        // Every failed condition (animation off, no anchor, anchor not laid out) takes the direct
        // path below, which sets full opacity and makes the view visible.
        if (!(!host.animate || host.anchorView == null || !host.anchorView.isLaidOut())) {
            // The alpha is zeroed before the animation starts so the view does not flash at full
            // opacity.
            host.contentView.setAlpha(0.0f);
            u3c4b_2 animate = u3085_2.Ѓ(host.contentView);
            animate.Ѓ(1.0f);
            host.animator = animate;
            animate.䊬(new u3da5_2(0) {
                @Override
                public final void Ҡ() {
                    ShowPopupRunnable.this.host.contentView.setVisibility(0);
                }

                @Override
                public final void onAnimationEnd() {
                    PopupHolder host = ShowPopupRunnable.this.host;
                    host.contentView.setAlpha(1.0f);
                    // Passes null to the method that registered this listener and drops the stored
                    // animator, so the next run's null check finds nothing to act on.
                    host.animator.䊬(null);
                    host.animator = null;
                }
            });
            return;
        }
        host.contentView.setAlpha(1.0f);
        host.contentView.setVisibility(0);
    }
}
