/*
 * A listener with a single method that receives a StateData. The StateT type parameter does not
 * appear in accept's signature.
 */
package app.state;

import data.StateData;

public interface StateListener<StateT> {
    void accept(StateData data);
}
