/*
 * Action that submits the roll. If the position model reports a closed state, it shows a
 * ROLL_BLOCKED message naming the contract. Otherwise it copies the source editor's value into the
 * target editor and fires the submit panel's submit action with the same event.
 */
package feature.combo.roll;

import java.awt.event.ActionEvent;

import jutils.ChartUtils;

import trader.action.ChainAction;
import trader.common.tag.ChainTags;

final class RolloverAction extends ChainAction {

    private final RollOrderPanel owner;

    RolloverAction(RollOrderPanel owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (RollOrderPanel.getPositionModel(owner).getState().isClosed())
            showRolloverError();
        else {
            // The copy has to happen before the submit action fires, so that the submitted order
            // carries the source editor's value.
            RollOrderPanel.getTargetEditor(owner).setValue(RollOrderPanel.getSourceEditor(owner).getValue());
            RollOrderPanel.getSubmitPanel(owner).getSubmitAction().actionPerformed(e);
        }
    }

    private void showRolloverError() {
        ChartUtils.showMessage(RollOrderPanel.getParentComponent(owner), ChainTags.ROLL_BLOCKED.format(new String[]{RollOrderPanel.getContractInfo(owner).getDescription()}));
    }
}
