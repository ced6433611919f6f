package app.worker;

/**
 * Supplies an integer size for an item type.
 *
 * @param <TOutput> the item marker type
 */
public abstract class ItemSizer<TOutput> {

  /**
   * Returns the size.
   *
   * @return the size
   */
  public abstract int getSize();

}
