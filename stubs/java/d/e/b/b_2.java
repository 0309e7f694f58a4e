// Stand-in for kotlin.jvm.internal.DefaultConstructorMarker under its shrunk name: a marker type, always passed null.
package d.e.b;

public final class b_2 {
    private b_2() {
    }
}
