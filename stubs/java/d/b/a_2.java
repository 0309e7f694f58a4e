// Stand-in for kotlin.comparisons.ComparisonsKt under its shrunk name; hands on to kotlin-stdlib.
package d.b;

import kotlin.comparisons.ComparisonsKt;

public final class a_2 {
    private a_2() {
    }

    public static <T extends Comparable<?>> int a(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
