package veldaren.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * The borders of the parts of a sidecar.
 */
public final class SidecarStyle {

    /** A line under the header of a section. */
    public static final Border SECTION_HEADER = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY);

    private SidecarStyle() {
    }
}
