/*
 * A singleton Float ValueParser that passes each JSON value and the density straight to Lottie's
 * FloatParser. The private constructor keeps INSTANCE as the only instance.
 */
package unnamed;

import com.airbnb.lottie.parser.FloatParser;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class FloatValueParser implements ValueParser<Float> {

    public static final FloatValueParser INSTANCE = new FloatValueParser();

    private FloatValueParser() {
    }

    @Override
    public Float parse(JsonReader value, float density) throws IOException {
        return FloatParser.INSTANCE.parse(value, density);
    }

}
