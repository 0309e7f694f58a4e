// Stand-in for okhttp3.OkHttpClient (and its Builder) under its shrunk name; hands on to okhttp.
package f;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class E {
    final OkHttpClient client;

    public E() {
        this(new OkHttpClient());
    }

    E(OkHttpClient client) {
        this.client = client;
    }

    public f_2 a(H request) {
        return new f_2(client.newCall(request.request));
    }

    public static final class a_2 {
        private final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        public a_2 a(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        public a_2 b(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public a_2 c(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public E a() {
            return new E(builder.build());
        }
    }
}
