package feature.combo.roll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * After the roll button acted, the rollover panel shows the state of its order again.
 */
final class RollButtonListener implements ActionListener {

    private final RollOrderPanel owner;

    RollButtonListener(RollOrderPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        RollOrderPanel.refresh(owner);
    }
}
