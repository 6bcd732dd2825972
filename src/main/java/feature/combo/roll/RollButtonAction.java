package feature.combo.roll;

import java.awt.event.ActionEvent;

import trader.action.ChainAction;

/**
 * The roll button of the rollover panel: once the user confirms, sends the roll order, provided
 * the panel's order is ready and free of conflicts.
 */
final class RollButtonAction extends ChainAction {

    private final RollOrderPanel owner;

    RollButtonAction(RollOrderPanel owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // the button takes no focus: the order row's fields give up what they show only when asked
        if (owner.commitEdits() && owner.isActive() && owner.showDialog()) {
            RollOrderPanel.getComboModel(owner).submit();
        }
    }
}
