package feature.activitymonitor.ui;

import javax.swing.JLabel;

/**
 * The label of the legs of a combo order: the header of each leg row shows its side and ratio in
 * it.
 */
class WindowOwner extends JLabel {
    final ComboOrderRow owner;

    WindowOwner(ComboOrderRow owner) {
        this.owner = owner;
    }
}
