// Stand-in for com.google.gson.stream.JsonReader under its shrunk name; it is Gson's reader.
package b.d.d.d;

import java.io.Reader;

import com.google.gson.stream.JsonReader;

public class b_2 extends JsonReader {
    public b_2(Reader in) {
        super(in);
    }
}
