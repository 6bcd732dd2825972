package veldaren.wintab;

import java.awt.Color;

/**
 * Color schema of a wintab window. DEFAULT and TRANSPARENT give no background of their own, so
 * the panels keep theirs (TRANSPARENT ones also stop painting it); IBIS_BLACK paints black.
 */
public enum WintabColorSchemaStyle {
    DEFAULT(null),
    IBIS_BLACK(Color.BLACK),
    TRANSPARENT(null);

    private final Color background;

    private WintabColorSchemaStyle(Color background) {
        this.background = background;
    }

    /** The background of the schema, or null when the panels keep their own. */
    public Color background() {
        return background;
    }
}
