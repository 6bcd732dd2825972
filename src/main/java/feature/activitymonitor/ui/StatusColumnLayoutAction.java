/*
 * Layout change that finds the StatusColumn and passes index and value to setMaxWidth.
 * StatusColumnTracker supplies a measured cell width and that row's update time.
 */
package feature.activitymonitor.ui;

import jcolumn.Layout;
import jcolumn.StatusColumn;

import jtable.layout.LayoutAction;

class StatusColumnLayoutAction implements LayoutAction {
    final int index;
    final long value;
    final StatusColumnTracker tracker;

    StatusColumnLayoutAction(StatusColumnTracker tracker, int index, long value) {
        this.tracker = tracker;
        this.index = index;
        this.value = value;
    }

    @Override
    public void apply(Layout layout) {
        StatusColumn newCol = (StatusColumn) layout.getColumns().findColumn(3301);
        newCol.setMaxWidth(index, value);

        // Only widens the column; a column already wider than index keeps its width.
        if (newCol.getWidth() < index) {
            newCol.setWidth(index);
        }
    }
}
