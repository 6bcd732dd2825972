package feature.activitymonitor.ui;

import javax.swing.JLabel;

/**
 * The label of the legs of a combo order: the header of each leg row shows its side and ratio in
 * it.
 */
class ComboLegLabel extends JLabel {
    final ComboOrderRow owner;

    ComboLegLabel(ComboOrderRow owner) {
        this.owner = owner;
    }
}
