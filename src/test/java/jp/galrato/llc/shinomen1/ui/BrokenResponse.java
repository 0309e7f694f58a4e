/*
 * Builds an OkHttp Response with code 200 whose body stream throws IOException on its first byte,
 * so only reading the body fails.
 */
package jp.galrato.llc.shinomen1.ui;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;

/** Test-only: an answer whose body breaks off while it is read, as a dropped connection does. */
public final class BrokenResponse {

    private BrokenResponse() {
    }

    public static Response create() {
        InputStream dropped = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("connection reset");
            }
        };
        // A length of -1 leaves the body's size unknown, and the null media type leaves it without
        // a content type.
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(null, -1, Okio.buffer(Okio.source(dropped)))).build();
    }
}
