/*
 * An immutable library name and version pair whose equality, hash and text all follow from those
 * two strings.
 */
package library.version;

public final class LibraryVersion extends VersionKey {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        this.libraryName = str;
        // Only version is null-checked; libraryName is stored as given.
        if (str2 != null) {
            this.version = str2;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        // Any VersionKey with the same name and version counts as equal, not only another
        // LibraryVersion.
        if (!(obj instanceof VersionKey)) {
            return false;
        }
        VersionKey versionKey = (VersionKey) obj;
        if (!this.libraryName.equals(versionKey.getLibraryName()) || !this.version.equals(versionKey.getVersion())) {
            equal = false;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Mixes the name hash with 1000003 before folding in the version hash, so swapping name
        // and version usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        // Gives text such as LibraryVersion{libraryName=a, version=1}.
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }
}
