/*
 * Table header that installs a new RolloverTableHeaderUI on itself each time Swing calls updateUI,
 * so a look-and-feel change does not drop the custom UI.
 */
package feature.optionhedger.rollover;

import jtable.basic.BaseTableHeader;

class RolloverCustomUiTable extends BaseTableHeader {

    @Override
    public void updateUI() {
        setUI(new RolloverTableHeaderUI(this));
    }

    final RolloverComboTracker observer; // initialize in constructor


    RolloverCustomUiTable(RolloverComboTracker observer) {
        super();
        this.observer = observer;
    }
}
