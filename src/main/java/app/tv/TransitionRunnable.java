/*
 * Adds the target's view to toLayout with a 450 ms fade. The Fade is limited to that one view and
 * eased by AccelerateDecelerateInterpolator. The delayed transition must begin before addView,
 * because the layout change that follows it is the one that gets animated.
 */
package app.tv;

import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import app.notify.NotificationView;

public final class TransitionRunnable implements Runnable {
   public final FrameLayout fromLayout;
   public final FrameLayout toLayout;
   public final NotificationView.Concrete target;
   public final FrameLayout.LayoutParams layoutParams;

   @Override
   public final void run() {
      Transition transition = new androidx.transition.Fade();
      transition.setDuration(450L);
      // Targeting only this view keeps the other children of toLayout from fading with it.
      transition.addTarget(this.target.getView());
      transition.setInterpolator(new AccelerateDecelerateInterpolator());
      transition.addListener(new NoOpTransitionListener());
      // Must come before addView: TransitionManager records the layout's current state here and
      // animates its next change. If the view were added first, it would appear with no fade.
      TransitionManager.beginDelayedTransition((ViewGroup)this.toLayout, transition);
      this.toLayout.addView(this.target.getView(), this.layoutParams);
   }

   public TransitionRunnable(FrameLayout fromLayout, FrameLayout toLayout, NotificationView.Concrete target, FrameLayout.LayoutParams layoutParams) {
      this.fromLayout = fromLayout;
      this.toLayout = toLayout;
      this.target = target;
      this.layoutParams = layoutParams;
   }
}
