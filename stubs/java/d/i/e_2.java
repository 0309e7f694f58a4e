// Stand-in for kotlin.text.StringsKt under its shrunk name: equals(a, b, ignoreCase) with Kotlin's
// default-argument mask (bit 2: ignoreCase left at its default, false); hands on to kotlin-stdlib.
package d.i;

import kotlin.text.StringsKt;

public final class e_2 {
    private e_2() {
    }

    public static boolean a(String a, String b, boolean ignoreCase, int mask, Object unused) {
        return StringsKt.equals(a, b, (mask & 2) == 0 && ignoreCase);
    }
}
