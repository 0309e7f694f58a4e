// Stand-in for okhttp3.Callback under its shrunk name: an okhttp3.Callback whose calls arrive as
// a(call, response) and a(call, exception).
package f;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public interface g_2 extends Callback {
    void a(f_2 call, K response) throws IOException;

    void a(f_2 call, IOException e);

    @Override
    default void onResponse(Call call, Response response) throws IOException {
        a(new f_2(call), new K(response));
    }

    @Override
    default void onFailure(Call call, IOException e) {
        a(new f_2(call), e);
    }
}
