/*
 * Immutable name and version pair that serves as a LibraryInfo. It rejects null fields at
 * construction and counts as equal to any LibraryInfo that reports the same name and version.
 */
package app.version;

import androidx.fragment.app.e1_2;

import java.util.Objects;

public final class LibraryVersion extends LibraryInfo {

    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // A null name or version throws a NullPointerException with the given message, so both
        // getters never return null.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        return e1_2.e(sb, this.version, "}");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Comparison goes through the LibraryInfo getters, so another implementation holding the
        // same strings is equal.
        if (!(obj instanceof LibraryInfo)) {
            return false;
        }
        LibraryInfo other = (LibraryInfo) obj;
        if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is mixed with 1000003, multiplied by 1000003 and XORed with the version
        // hash. Both fields therefore affect the result, matching the fields used by equals.
        return this.version.hashCode() ^ ((this.libraryName.hashCode() ^ 1000003) * 1000003);
    }
}
