package jcolumn;

/** A layout that serves as the template of other tables' layouts: each one gets a copy of it. */
public class ColumnLayout extends Layout implements LayoutFactory {

    public ColumnLayout(String name) {
        super(name);
    }

    public Layout createLayout() {
        return copy();
    }
}
