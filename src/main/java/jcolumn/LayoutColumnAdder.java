package jcolumn;

import jtable.layout.LayoutAction;

/**
 * Adds to a layout the columns of a source layout that it lacks.
 */
public class LayoutColumnAdder implements LayoutAction {

    private final Layout source;

    public LayoutColumnAdder(Layout source) {
        this.source = source;
    }

    @Override
    public void apply(Layout layout) {
        for (Column c : source.getColumns()) {
            if (layout.findColumn(c.getId()) == null) {
                layout.getColumns().addColumn(c.copy());
            }
        }
    }
}
