package veldaren.wintab.grid;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabController;

/** The view of a grid window: its table of the tree of rows, in a scroll pane. */
public class WintabGridView {

    private final WintabController controller;
    private final WintabColorSchemaStyle style;
    private final TreeNode root = new TreeNode("");
    private GridTable table = new GridTable();
    private GridLayoutSettings layout;

    public WintabGridView(WintabController controller, WintabColorSchemaStyle style) {
        this.controller = controller;
        this.style = style;
        styleTable(table);
    }

    /** Draws the table as the view is drawn; a plain view leaves it as it is. */
    protected void styleTable(GridTable table) {
    }

    /** Runs once the view is made; a subclass starts its work here. */
    protected void onCreated() {
    }

    protected AppContext context() {
        return AppContext.getInstance();
    }

    public WintabController getController() {
        return controller;
    }

    public WintabColorSchemaStyle getStyle() {
        return style;
    }

    protected GridTable getGridTable() {
        return table;
    }

    /** The window that shows the view, or null before it is attached. */
    public Component getWindow() {
        return SwingUtilities.getWindowAncestor(table);
    }

    /** The root of the rows that the view shows. */
    public Object getTreeRoot() {
        return root;
    }

    /** Shows the content's layout. */
    public void setContent(WintabGridContent content) {
        layout = content.getLayout();
        table.setLayoutSettings(layout);
    }

    /** The view shows in the window: the window's table shows the view's rows in its layout. */
    public void attach(GridWindow window) {
        table = window.getTable();
        styleTable(table);
        table.setLayoutSettings(layout);
        table.setTree(root);
    }
}
