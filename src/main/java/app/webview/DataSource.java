package app.webview;

import java.util.Objects;

public final class DataSource {
    private static final int FROM_STRING = 0;
    private static final int FROM_BYTE_ARRAY = 1;

    public final String string;
    public final byte[] byteArray;
    public final int type;

    public DataSource(String string) {
        this.string = string;
        this.byteArray = null;
        this.type = FROM_STRING;
    }

    public DataSource(byte[] byteArray) {
        this.string = null;
        this.type = FROM_BYTE_ARRAY;
        // Only null is checked here; the bytes are kept as given, and string stays null.
        this.byteArray = Objects.requireNonNull(byteArray);
    }
}
