/*
 * Two-value enum pairing each sex with a numeric code, 0 for Male and 1 for Female, and a display
 * string equal to its name.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.Intrinsics;

public enum Sex {
    Male(0,"Male"),
    Female(1,"Female");
    private final int rawValue;
    private final String description;

    Sex(final int rawValue, final String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.rawValue=rawValue;
        this.description=description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
