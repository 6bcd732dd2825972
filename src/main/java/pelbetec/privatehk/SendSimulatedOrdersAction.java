/*
 * Submits one simulated hotkey order for each tradable row in the invoking component's selection,
 * sent directly through the order manager. Side and quantity come from the row's portfolio
 * position and its quote size. The limit price is the current quote price, and the aux price is
 * three times that. Rows that are not tradable are skipped.
 */
package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import java.awt.Component;

import jclient.OrderCreator;
import jclient.SettingsHolder;
import jclient.QuoteRow;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionUtils;

import jibtypes.OrderType;

import trader.order.OrderOrigin;
import trader.order.SubmitMode;

class SendSimulatedOrdersAction extends PrivateHotkeyAction {
    final ApplicationHub owner;

    SendSimulatedOrdersAction(final ApplicationHub manager, final String name) {
        super(name);
        this.owner = manager;
    }
    
    @Override
    public void execute(final SettingsHolder settingsHolder, final Component component) {
        final int flag = PrivateHotkeyAction.branchFlag;
        final SelectionContext context = HotkeyAction.getSelectionContext(component);
        if (flag == 0 && context == null) {
            return;
        }
        final QuoteRow[] rows = SelectionUtils.getRows(context.getSelection());
        for (int length = rows.length, i = 0; i < length; ++i) {
            final QuoteRow quoteRow = rows[i];
            if (flag != 0) {
                return;
            }
            if (quoteRow.isTradable()) {
                // An unset position counts as zero.
                final int position = quoteRow.getPortfolioData().getPosition().isSet() ? quoteRow.getPortfolioData().getPosition().getQuantity() : 0;
                final OrderCreator hotkeyOrder = new OrderCreator(OrderOrigin.HOTKEY);
                hotkeyOrder.setOrderType(OrderType.SIMULATION);
                hotkeyOrder.setAccount(new AccountSpec(SettingsHolder.getInstance().getAccountCode()));
                hotkeyOrder.setOrderKind('1');
                hotkeyOrder.getParams().setSimulated(true);
                // The quote size is truncated to an int, so 250.7 becomes 250.
                final int size = (int)quoteRow.getQuote().getSizeField().getCurrent().asDouble();
                final double round = quoteRow.getQuote().getPriceField().getCurrent().asDouble();
                // A flat or short position (zero or below) gets side '1'; a long position gets
                // '2'.
                hotkeyOrder.setSide((position <= 0) ? '1' : '2');
                int quantity;
                // When the position's magnitude exceeds the quote size, the order quantity is that
                // magnitude; otherwise it is ten times the size. With size 100, a position of -500
                // gives 500, a position of 50 gives 1000, and a position of 0 gives 1000.
                if (position != 0 && Math.abs(position) > size) {
                    quantity = Math.abs(position);
                }
                else {
                    quantity = 10 * size;
                }
                hotkeyOrder.setQuantity(quantity);
                // Display size and minimum size are both set to the truncated quote size.
                hotkeyOrder.getParams().setDisplaySize(size);
                hotkeyOrder.getParams().setMinimumSize(size);
                hotkeyOrder.getParams().setLimitPrice(round);
                // With a quote price of 20.0, the limit price is 20.0 and the aux price is 60.0.
                hotkeyOrder.getParams().setAuxPrice(round * 3.0);
                hotkeyOrder.getParams().setTransmit(true);
                settingsHolder.getOrderManager().submit(quoteRow, hotkeyOrder, SubmitMode.DIRECT);
            }
        }
    }
}
