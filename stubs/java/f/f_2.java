// Stand-in for okhttp3.Call under its shrunk name; hands on to okhttp. It takes any okhttp3.Callback,
// the shrunk f.g_2 being one.
package f;

import okhttp3.Call;
import okhttp3.Callback;

public final class f_2 {
    final Call call;

    f_2(Call call) {
        this.call = call;
    }

    public void a(Callback callback) {
        call.enqueue(callback);
    }

    public H g() {
        return new H(call.request());
    }
}
