/*
 * Equality and hash come straight from the wrapped object. Two ObjectKeys are equal only when the
 * other value is also an ObjectKey and the objects' equals agrees.
 */
package app.keys;

import com.google.android.gms.internal.ads.u696;

import java.security.MessageDigest;

import app.core.keys.Key;

/** A key that wraps a single object; equality, hash and digest follow that object. */
public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    u696.ࣄ(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
     return  object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // The digest sees only the object's toString bytes in CHARSET. Two unequal objects with the
    // same text feed the same bytes.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }
}
