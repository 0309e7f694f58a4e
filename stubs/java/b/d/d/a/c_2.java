// Stand-in for com.google.gson.annotations.SerializedName under its shrunk name: the field's JSON key,
// honoured by the shrunk Gson, b.d.d.p.
package b.d.d.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2 {
    String value();
}
