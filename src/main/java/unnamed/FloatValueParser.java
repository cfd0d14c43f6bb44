package unnamed;

import java.io.IOException;

/**
 * Holds no state, so the shared INSTANCE serves every caller; the constructor is private.
 */
public class FloatValueParser implements ValueParser<Float> {

    public static final FloatValueParser INSTANCE = new FloatValueParser();

    private FloatValueParser() {
    }

    @Override
    public Float parse(JsonReader value, float density) throws IOException {
        return JsonValues.readFloat(value, density);
    }

}
