// Stand-in for com.google.gson.reflect.TypeToken under its shrunk name; it is Gson's TypeToken.
package b.d.d.c;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class a_2<T> extends TypeToken<T> {
    protected a_2() {
    }

    public Type b() {
        return getType();
    }
}
