/*
 * Remembers whether an order action has been confirmed and asks at most once until
 * resetConfirmation is called. Each check compares the flags already accepted on the order's
 * action confirm with flags built from the order's current action, kind and scope.
 */
package trader.permticket.embed;

import jclient.Order;

import trader.order.confirm.ConfirmFlags;
import trader.order.confirm.ConfirmPrompt;
import trader.order.confirm.OrderActionConfirm;

public class ConfirmationGate
{

    private boolean confirmed;

    /**
     * Once confirmed, it returns true without reading the order. If the accepted level is at or
     * above the current level, the check passes silently. If it is lower or missing, the user is
     * prompted, and a yes stores the current flags as accepted.
     */
    public boolean checkConfirmation(Order order)
    {
        if (!confirmed)
        {
            OrderActionConfirm orderActionConfirm = order.getActionConfirm();
            ConfirmFlags actionConfirmFlags = orderActionConfirm.getAcceptedFlags();
            ConfirmFlags currentFlags = new ConfirmFlags(order.getAction(), orderActionConfirm.getActionKind(),
                    orderActionConfirm.getActionScope());
            
            if (actionConfirmFlags != null && actionConfirmFlags.getLevel() >= currentFlags.getLevel())
            {
                confirmed = true;
                orderActionConfirm.setAcceptedFlags(currentFlags);
                
                // no need for confirmation
            }
            else
            {
                confirmed = ConfirmPrompt.confirm(currentFlags, orderActionConfirm);

                if (confirmed)
                {
                    orderActionConfirm.setAcceptedFlags(currentFlags);
                    confirmed = true;
                }
            }
        }
        return confirmed;
    }

    public void resetConfirmation()
    {
        confirmed = false;
    }
}
