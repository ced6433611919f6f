package app.worker;

import android.content.Context;

/**
 * {@link ItemSizer} that holds a context and reports a size of 16.
 */
public final class ContextSizer<TOutput> extends ItemSizer<TOutput> {
  public final Context context;
  public final int size;
  /**
   * Creates a new sizer for the given context.
   *
   * @param context the context to hold
   */
  public ContextSizer(Context context) {
    this.context = context;
    // 16 ^ 255 ^ 255 is 16; getSize XORs with 255 twice again, so it also reports 16.
    this.size = 16 ^ 255 ^ 255;
  }

  /**
   * Always fails; instances need a context.
   */
  public ContextSizer() {
    // "throw null" raises a NullPointerException, so no instance is ever built without a context.
    throw null;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getSize() {
    return size ^ 255 ^ 255;
  }
}
