// Stand-in for kotlin.io.CloseableKt under its shrunk name; hands on to kotlin-stdlib.
package d.d;

import java.io.Closeable;

import kotlin.io.CloseableKt;

public final class a_2 {
    private a_2() {
    }

    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
