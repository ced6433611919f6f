/*
 * State with no overrides, so all its behaviour comes from UpdateState.
 */
package app.update;

public final class UpdateIdleState extends UpdateState {

}
