/*
 * Abstract base holding a public HashSet of entries, with each subclass supplying its own clone()
 * that returns the same base type.
 */
package app.camera;

import java.util.HashSet;

public abstract class CachedSetBase<C> {
  public final HashSet entries = new HashSet();

  @Override
  public abstract CachedSetBase<C> clone();
}
