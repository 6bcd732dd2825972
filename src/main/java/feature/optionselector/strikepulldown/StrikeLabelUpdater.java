/*
 * Rewrites the panel's text whenever the selection model reports a change, using the format
 * registered for the selected item's type.
 */
package feature.optionselector.strikepulldown;

import javax.swing.JLabel;

import jutils.ChartUtils;

class StrikeLabelUpdater implements ComboChangeListener {

    final StrikePullDownPanel panel;

    StrikeLabelUpdater(StrikePullDownPanel owner) {
        panel = owner;
    }

    @Override
    public void onComboChanged() {
        MenuItemModel item = StrikePullDownPanel.getModel(panel).getSelected();
        String s = (String) StrikePullDownPanel.getLabels(panel).get(item.getType());
        String v = ChartUtils.toDisplayString(item.getValue());
        JLabel label = StrikePullDownPanel.getLabel(panel);
        // With the format "%s rows" and the value 8, the label reads "8 rows". Without a
        // registered format, only the bare value is shown.
        label.setText(s == null ? v : String.format(s, v));
    }

}
