/*
 * Receives the tickers picked in the popup menu and passes them to the ContractReceiverIf as
 * contract ids with descriptions; it also supplies the selector's parent window as the menu owner.
 */
package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractReceiverIf;

import java.awt.Window;

import jclient.ParentWindowSource;
import jclient.RequestSource;

import elrelin.Ticker;
import elrelin.TickerInputListener;
import elrelin.TickerList;

class SelectionReceiver implements TickerInputListener {
    SelectionReceiver(PopupContractSelector popupContractSelector, ContractReceiverIf receiver) {
        selector = popupContractSelector;
        this.receiver = receiver;
    }

    public Window getOwnerWindow() {
        return selector.parentWindow();
    }

    public void apply(ParentWindowSource source, TickerList list, RequestSource optionFocusAfterReceive) {
        // An empty list is reported as INVALID_CONID with no description, the same signal as a
        // cancelled menu.
        if (list.size() <= 0) {
            receiver.onContractReceived(ContractID.INVALID_CONID, null);
            return;
        }

        // the first ticker is always delivered, the rest only when the first item is the default
        final Ticker ticker = list.get(0);
        receiver.onContractReceived(new ContractID(ticker.getConid()), ticker.getDescription());

        // For example, with three tickers the receiver is called three times when
        // isFirstItemDefault is true, and once when it is false.
        boolean doNext = selector.isFirstItemDefault();

        if (!doNext) {
            return;
        }

        for (int i = 1, is = list.size(); i < is; i++) {
            final Ticker t = list.get(i);
            receiver.onContractReceived(new ContractID(t.getConid()), t.getDescription());
        }

    }

    final PopupContractSelector selector;
    final ContractReceiverIf receiver;
}
