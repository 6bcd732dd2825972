/*
 * Action button for the spread builder whose action is enabled only while the host model's current
 * selection reports an active state.
 */
package feature.spreadbuilder.ui;

import veldaren.plaf.buttons.ActionButton;
import trader.action.ChainAction;
import trader.common.tag.ChainTag;

class SpreadButton extends ActionButton
{
    final SpreadActionHost host;
    SpreadButton(SpreadActionHost host, ChainAction action, ChainTag tag)
    {
        super(action, tag);
        this.host = host;
    }

    protected boolean isActionEnabled()
    {
        return SpreadActionHost.getModel(host).getSelection().getState().isActive();
    }
}
