package ui.animation;

import android.view.animation.Interpolator;

import com.google.android.gms.internal.measurement.u3e33_2;

/**
 * An interpolator that uses a lookup table to pick the nearest value, and interpolates between
 * values
 */
public abstract class LookupInterpolator implements Interpolator {
    public final float[] mVals;
    public final float mStepSize;

    public LookupInterpolator(float[] vals) {
        mVals = vals;
        // Needs at least two values. With one, 1f / 0 makes the step Infinity.
        mStepSize = 1f / (mVals.length - 1);
    }

    @Override
    final public float getInterpolation(float v) {
        if (v >= 1) {
            return 1;
        } else if (v <= 0) {
            return 0;
        }
        // Capped at length-2 so pos+1 stays in range. For example, 5 values and v=0.6 give pos 2
        // and t=0.25.
        int pos = Math.min((int) (v * (mVals.length - 1)), mVals.length - 2);
        float t = mStepSize;
        return u3e33_2.Ѓ(mVals[pos + 1], mVals[pos], (v - (pos * t)) / t, mVals[pos]);
    }
}
