/*
 * Backs RandomSource's nextLong2 with the nextLong of a Random that a subclass supplies.
 */
package util;

import java.util.Random;

public abstract class RandomBase extends RandomSource {
    public abstract Random getRandom();

    @Override
    public final long nextLong2() {
        return this.getRandom().nextLong();
    }
}
