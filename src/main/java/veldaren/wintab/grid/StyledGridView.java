package veldaren.wintab.grid;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabController;

/** A grid view drawn in the colors of its schema: a schema with a background paints the table with it. */
public class StyledGridView extends WintabGridView {

    public StyledGridView(WintabController controller, WintabColorSchemaStyle style) {
        super(controller, style);
    }

    @Override
    protected void styleTable(GridTable table) {
        if (getStyle() != null && getStyle().background() != null) {
            table.setBackground(getStyle().background());
            table.setForeground(java.awt.Color.WHITE);
            table.setGridColor(java.awt.Color.DARK_GRAY);
        }
    }
}
