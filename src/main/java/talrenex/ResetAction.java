/*
 * Action that resets its owner execution panel when performed. It is built on a chain tag passed
 * to the base class.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.ChainTag;

class ResetAction extends TraderAction
{
    final ExecPanel owner;
    
    ResetAction(final ExecPanel owner, final ChainTag chainTag) {
        super(chainTag);
        this.owner = owner;
    }
    
    @Override
    public void perform(final ActionEvent actionEvent) {
        ExecPanel.reset(this.owner);
    }
}
