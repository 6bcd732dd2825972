package feature.mutualfundcomparison;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** The colors of the series of a comparison, from the model's colors. */
public class ColorPalette {

    private final FundComparisonModel model;
    private final List<Color> colors = new ArrayList<Color>();

    ColorPalette(final FundComparisonModel model) {
        this.model = model;
    }

    /** The color of the series (0 for the first). */
    public Color colorOf(int series) {
        if (colors.isEmpty()) {
            colors.add(model.getHighlightColor());
            colors.add(model.getAlertColor());
            colors.add(model.getWarningColor());
        }
        return colors.get(series % colors.size());
    }

    void destroy() {
        colors.clear();
    }
}
