package jtable.basic;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A change of the model that the tables showing it do not act on.
 */
public class SilentTableModelEvent extends TableModelEvent {

    public SilentTableModelEvent(TableModel source) {
        super(source);
    }
}
