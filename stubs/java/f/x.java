// Stand-in for okhttp3.FormBody (and its Builder) under its shrunk name; hands on to okhttp.
package f;

import okhttp3.FormBody;

public final class x {
    final FormBody body;

    x(FormBody body) {
        this.body = body;
    }

    public static final class a_2 {
        private final FormBody.Builder builder = new FormBody.Builder();

        public a_2 a(String name, String value) {
            builder.add(name, value);
            return this;
        }

        public x a() {
            return new x(builder.build());
        }
    }
}
