// Stand-in for com.google.gson.GsonBuilder under its shrunk name (only create() is called).
package b.d.d;

public class q {
    public p a() {
        return new p();
    }
}
