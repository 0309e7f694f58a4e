/*
 * Keeps the user's name and sex in static fields shared across the app. It maps the sex to a raw
 * value, treating any value other than Female, including null, as Male.
 */
package jp.galrato.llc.shinomen1.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class User {
    public static final Companion Companion = new Companion(null);
    public static String name;
    public static Sex sex;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int sexRawValue() {
            if (User.sex == Sex.Female) {
                return Sex.Female.getRawValue();
            }
            return Sex.Male.getRawValue();
        }
    }

    public static final int sexRawValue() {
        return Companion.sexRawValue();
    }
}
