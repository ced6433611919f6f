/*
 * Orders items by name: compare casts both arguments to ItemTypes.NamedItem and compares their
 * getName() strings lexicographically.
 */
package app.camera;

import java.util.Comparator;

public final class ByNameComparator implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    ItemTypes.NamedItem thing = (ItemTypes.NamedItem) obj;
    ItemTypes.NamedItem thing2 = (ItemTypes.NamedItem) obj2;
    return thing.getName().compareTo(thing2.getName());
  }
}
