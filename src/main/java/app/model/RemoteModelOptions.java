/*
 * Concrete RemoteModel with no added state; ModelRegistry uses its class as the map key.
 */
package app.model;

public final class RemoteModelOptions extends RemoteModel {
}
