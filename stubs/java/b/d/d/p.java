// Stand-in for com.google.gson.Gson under its shrunk name; hands on to Gson. Fields take their JSON
// key from the shrunk SerializedName, b.d.d.a.c_2, as Gson does from its own.
package b.d.d;

import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import b.d.d.a.c_2;
import b.d.d.d.b_2;

public class p {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        c_2 name = field.getAnnotation(c_2.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public <T> T a(b_2 reader, Type type) {
        return gson.fromJson(reader, type);
    }

    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
