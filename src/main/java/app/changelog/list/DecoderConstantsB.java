package app.changelog.list;

/** Seed holder that app.list.TextCodec.mixedSeed() reads; nothing else reads it. */
public class DecoderConstantsB {
    public static int seed;
}
