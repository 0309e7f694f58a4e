// Stand-in for kotlin.jvm.internal.StringCompanionObject (String.Companion) under its shrunk name.
package d.e.b;

public final class k {
    public static final k a = new k();

    private k() {
    }
}
