/*
 * Stateless singleton ValueParser that hands Float parsing to FloatParser.INSTANCE, passing the
 * reader and scale through unchanged.
 */
package unnamed;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueProvider implements ValueParser<Float> {
  public static final FloatValueProvider INSTANCE = new FloatValueProvider();

  private FloatValueProvider() {}

  @Override
  public Float parse(JsonReader reader, float scale) throws IOException {
    return FloatParser.INSTANCE.parse(reader, scale);
  }
}
