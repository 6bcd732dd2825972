/*
 * Row-header table for AccountGroup rows whose preferred width is fixed at 240 pixels while the
 * height comes from the superclass; it keeps the ModelPicker it was built with in renderer.
 */
package portfolio.model;

import java.awt.Dimension;

import javax.swing.table.TableColumnModel;

import jtable.basic.RowHeaderTable;
import jtable.basic.TableModelAdapter;

class FixedWidthTable extends RowHeaderTable<AccountGroup> {
    FixedWidthTable(ModelPicker modelPicker, TableModelAdapter m, TableColumnModel cm) {
        super(m, cm);
        this.renderer = modelPicker;
    }
    @Override
    public void removeNotify() {
        super.removeNotify();
    }
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        d.width = 240;
        return d;
    }
    final ModelPicker renderer;

}
