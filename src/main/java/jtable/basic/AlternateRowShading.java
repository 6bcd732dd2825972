package jtable.basic;

import java.awt.Color;

/**
 * A table model whose rows alternate between the plain background and a shaded one.
 */
public interface AlternateRowShading {

    /** The shaded form of the background. */
    Color getShadedBackground(Color background);
}
