// Stand-in for okhttp3.Request (and its Builder) under its shrunk name; hands on to okhttp.
package f;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class H {
    final Request request;

    H(Request request) {
        this.request = request;
    }

    public HttpUrl g() {
        return request.url();
    }

    public static final class a_2 {
        private final Request.Builder builder = new Request.Builder();

        public a_2 b(String url) {
            builder.url(url);
            return this;
        }

        public a_2 a(x body) {
            builder.post(body.body);
            return this;
        }

        public H a() {
            return new H(builder.build());
        }
    }
}
