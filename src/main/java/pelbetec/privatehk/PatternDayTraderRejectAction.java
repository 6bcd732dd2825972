/*
 * Makes the main table's selected stock order look rejected. For an STK order in state P, it
 * builds a FIX execution report that copies the order's client id, symbol, price, side, account,
 * type and time in force. It then sets the order to state Q and dispatches the message to the
 * current context. Any other selection only prints a prompt to the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Order;
import jclient.SettingsHolder;

import jfix.FixOrderState;
import jfix.SecType;
import jfix.Message;

import jutils.ClientCalendar;

class PatternDayTraderRejectAction extends PrivateHotkeyAction
{
    final ApplicationHub applicationHub;

    PatternDayTraderRejectAction( final ApplicationHub applicationHub, final String name )
    {
        super(name);
        this.applicationHub = applicationHub;
    }

    @Override
    public void perform(final SettingsHolder currentContext, final Component focusedComponent)
    {
        Order selectedOrder = currentContext.mainTable().selectedOrder();

        if( selectedOrder == null || selectedOrder.secType() != SecType.STK )
        {
            console().print( "Pleas selected Inactive STK order row" );
            return;
        }

        // Only state P gets the reject; an STK order in any other state gets the same prompt as a
        // missing or non-stock one.
        if( selectedOrder.state() == FixOrderState.P )
        {
            // Exec type 150 and order status 39 are both 8, which is rejected in FIX. Quantities,
            // fills and average price are zero, and tag 58 carries the reason text.
            String fixPseudoMessage = "52=" + ClientCalendar.timestamp() +
                    "|11=" + selectedOrder.clientOrderId().value() +
                    "|17=" + "" +
                    "|150=8" +
                    "|20=0" +
                    "|103=3" +
                    "|39=8" +
                    "|55=" + selectedOrder.symbol() +
                    "|100=BEST" +
                    "|207=BEST" +
                    "|38=0" +
                    "|44=" + selectedOrder.price() +
                    "|32=0" +
                    "|31=0" +
                    "|14=0" +
                    "|151=0" +
                    "|6=0" +
                    "|54=" + selectedOrder.side() +
                    "|37=0" +
                    "|1=" + selectedOrder.account() +
                    "" +
                    "|60=" + ClientCalendar.timestamp() +
                    "|40=" + selectedOrder.orderType().fixCode() +
                    "|59=" + selectedOrder.timeInForce() +
                    "|6004=BEST" +
                    "" +
                    "|58=DayTrading&" +
                    "The order just placed will cause your account to fall within the definition of " +
                    "a \"Pattern Day Trader\" if it is executed. Under NYSE and NASD rules, " +
                    "Pattern Day Traders must maintain a minimum equity in their accounts of $25,000 in order " +
                    "to continue trading. Thus, once this order executes, you will not be able to place " +
                    "further securities trades until $25,000 equity is available in the securities segment " +
                    "of your account.";

            console().print( "Selected Order: " + selectedOrder.summary() );
            selectedOrder.setState( FixOrderState.Q );
            // Every '|' becomes SOH, the FIX field separator, so no value, including the tag 58
            // text, may contain a '|'.
            currentContext().dispatch( new Message( fixPseudoMessage.replace('|', '\001') ) );
        }
        else
        {
            console().print( "Pleas selected Inactive STK order row" );
        }
    }
}
