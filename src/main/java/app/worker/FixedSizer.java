package app.worker;

/**
 * {@link ItemSizer} implementation that always reports the same size.
 */
public final class FixedSizer<TOutput> extends ItemSizer<TOutput> {
  /**
   * {@inheritDoc}
   */
  @Override
  public final int getSize() {
    // Fixed at 17, one more than ContextSizer's 16.
    return 17;
  }
}
