/*
 * Command that writes either the no-order text or a summary built from the order's own display
 * format into the target's label. It then invalidates the target panel so the layout accounts for
 * the new text.
 */
package feature.spreadbuilder.ui;

import jalrotor.models.Command;
import jclient.Order;
import trader.common.tag.ChainTags;

class SpreadTextUpdater implements Command<Order>
{
	final SpreadTextTarget target;

	SpreadTextUpdater(SpreadTextTarget target)
	{
		this.target = target;
	}

	@Override
	public void execute(Order currentOrder)
	{
		String text = Order.isEmpty(currentOrder) ? ChainTags.NO_ORDER.getText() : ChainTags.ORDER_SUMMARY.format(new String[] { currentOrder.getDisplayFormat().format(currentOrder) });

		SpreadTextTarget.getLabel(target).setText(SpreadTextTarget.formatText(target, text));
		SpreadTextTarget.getPanel(target).invalidate();
	}
}
