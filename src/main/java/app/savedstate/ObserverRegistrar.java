/*
 * Deferred action: when invoked, it attaches a new SavedStateObserver for the stored owner to that
 * owner's lifecycle and returns Unit. Each call adds another observer.
 */
package app.savedstate;

import functions.Function0;

import kotlin.Unit;

public final class ObserverRegistrar implements Function0 {
    public final SavedStateOwner owner;

    public ObserverRegistrar(SavedStateOwner savedStateOwner) {
        this.owner = savedStateOwner;
    }

    @Override
    public final Object invoke() {
        SavedStateOwner savedStateOwner = this.owner;
        savedStateOwner.getLifecycle().Ѓ(new SavedStateObserver(savedStateOwner));
        return Unit.INSTANCE;
    }
}
