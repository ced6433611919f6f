package app.signin;

import java.util.Arrays;

import clientinternal.ObjectUtil;

/**
 * Options value with no settings, shared as the NONE instance. Any two NoOptions instances are
 * equal, and all of them share one fixed hash code.
 */
public final class NoOptions implements apiclient.ApiSpec.Options {

    public static final NoOptions NONE;

    static {
        NONE = new NoOptions(0);
    }

    @Override
    public final int hashCode() {
        // The hash is computed from a constant array, so every instance gets the same value, which
        // matches equals.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(false), Boolean.valueOf(false), null, Boolean.valueOf(false), Boolean.valueOf(false), null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof NoOptions)) {
            return false;
        } else {
            // Each comparison is between two nulls, so any two NoOptions instances compare equal.
            return ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null)
                    && ObjectUtil.equal(null, null) && ObjectUtil.equal(null, null);
        }
    }

    public NoOptions() {
    }

    /**
     * The int argument is ignored.
     */
    public NoOptions(int i) {
    }

}
