package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Parses one value from a Lottie JSON reader; the scale is the screen density for dimension values.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
