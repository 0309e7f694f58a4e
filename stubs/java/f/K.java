// Stand-in for okhttp3.Response under its shrunk name; hands on to okhttp.
package f;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class K {
    final Response response;

    K(Response response) {
        this.response = response;
    }

    public M a() {
        ResponseBody body = response.body();
        return body == null ? null : new M(body);
    }

    public boolean f() {
        return response.isSuccessful();
    }

    public int g() {
        return response.code();
    }
}
