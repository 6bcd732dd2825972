package feature.probabilitylab;

import java.awt.Color;

/**
 * The colors of the probability lab and the spread panels drawn like it, on their dark scheme.
 */
public final class ProbabilityLabColors {

    /** The labels of the panels: light on the dark background. */
    public static final Color LABEL_FOREGROUND = new Color(0xD0D0D0);

    private ProbabilityLabColors() {
    }
}
