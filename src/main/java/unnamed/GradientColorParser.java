/*
 * Turns a flat list of numbers into a GradientColor. The first colorCount groups of four give a
 * stop position plus red, green and blue fractions, and any numbers after them are
 * position/opacity pairs interpolated onto each stop as alpha. A colorCount of -1 is inferred on
 * the first parse and kept for later calls.
 */
package unnamed;

import android.graphics.Color;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;

public class GradientColorParser implements ValueParser {
    private int colorCount;

    public GradientColorParser(int colorPoints) {
        this.colorCount = colorPoints;
    }

    @Override
    public Object parse(JsonReader jsonReader, float f) throws IOException {
        ArrayList values = new ArrayList();
        // The numbers may come wrapped in an array or directly in the reader's current container,
        // and both are read the same way.
        boolean isArray = jsonReader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            jsonReader.beginArray();
        }
        while (jsonReader.hasNext()) {
            values.add(Float.valueOf((float) jsonReader.nextDouble()));
        }
        if (isArray) {
            jsonReader.endArray();
        }
        if (this.colorCount == -1) {
            // For example, 10 numbers give 10 / 4 = 2 stops, leaving 2 numbers for one opacity
            // pair.
            this.colorCount = values.size() / 4;
        }
        float[] positions = new float[this.colorCount];
        int[] colors = new int[this.colorCount];
        int i = 0;
        int i2 = 0;
        for (int i3 = 0; i3 < this.colorCount * 4; i3++) {
            int i4 = i3 / 4;
            double value = (double) ((Float) values.get(i3)).floatValue();
            int i5 = i3 % 4;
            // Component 0 is the position, components 1 and 2 hold red and green, and component 3
            // completes the color at full alpha. Each fraction is scaled by 255, so 0.5 becomes
            // 127.
            if (i5 != 0) {
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 == 3) {
                            colors[i4] = Color.argb(255, i, i2, (int) (value * 255.0d));
                        }
                    } else {
                        i2 = (int) (value * 255.0d);
                    }
                } else {
                    i = (int) (value * 255.0d);
                }
            } else if (i4 <= 0 || !(positions[i4 - 1] >= ((float) value))) {
                positions[i4] = (float) value;
            } else {
                positions[i4] = ((float) value) + 0.01f;
            }
        }
        int i6 = 0;
        GradientColor gradientColor = new GradientColor(positions, colors);
        int size = this.colorCount * 4;
        if (values.size() > size) {
            int size2 = (values.size() - size) / 2;
            double[] opacityPositions = new double[size2];
            double[] opacities = new double[size2];
            int i7 = 0;
            for (int i8 = size; i8 < values.size(); i8++) {
                // The parity of the absolute index picks position or opacity, which matches the
                // pairs because the color block length is a multiple of four.
                if (i8 % 2 == 0) {
                    opacityPositions[i7] = (double) ((Float) values.get(i8)).floatValue();
                } else {
                    opacities[i7] = (double) ((Float) values.get(i8)).floatValue();
                    i7++;
                }
            }
            while (i6 < gradientColor.getSize()) {
                int i9 = gradientColor.getColors()[i6];
                double d = (double) gradientColor.getPositions()[i6];
                double d1;
                int i10 = 1;
                // Finds the first opacity position at or past the stop and interpolates linearly
                // from its predecessor, with the fraction clamped to 0..1. For example, opacities
                // 1 and 0 at positions 0 and 1 give a stop at 0.25 an alpha of 0.75 × 255 = 191.
                // If no position is found, the last opacity is used.
                while (true) {
                    if (i10 >= size2) {
                        d1 = opacities[size2 - 1];
                        break;
                    }
                    double d2 = opacityPositions[i10 - 1];
                    double d3 = opacityPositions[i10];
                    if (opacityPositions[i10] >= d) {
                        double max = Math.max(0.0d, Math.min(1.0d, (d - d2) / (d3 - d2)));
                        d1 = (opacities[i10] - opacities[i10 - 1]) * max + opacities[i10 - 1];
                        break;
                    } else {
                        i10++;
                    }
                }
                gradientColor.getColors()[i6] = Color.argb((int) (d1 * 255.0d), Color.red(i9), Color.green(i9), Color.blue(i9));
                i6++;
            }
        }
        return gradientColor;
    }
}
