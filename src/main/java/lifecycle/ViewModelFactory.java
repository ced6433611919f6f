/*
 * A Producer whose invoke builds and returns a new u405b_2 on every call.
 */
package lifecycle;

import androidx.lifecycle.u405b_2;

import functions.Producer;

public final class ViewModelFactory implements Producer {
    @Override
    public final Object invoke() {
        return new u405b_2();
    }
}
