// Stand-in for okhttp3.ResponseBody under its shrunk name; hands on to okhttp.
package f;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class M {
    final ResponseBody body;

    M(ResponseBody body) {
        this.body = body;
    }

    public InputStream a() {
        return body.byteStream();
    }

    public String e() throws IOException {
        return body.string();
    }
}
