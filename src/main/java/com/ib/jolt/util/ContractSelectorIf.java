package com.ib.jolt.util;

import javax.swing.JComponent;

/**
 * Lets the user choose a contract for the ticker and hands the choice to the receiver.
 */
public interface ContractSelectorIf {

	void selectContract(JComponent source, String ticker, ContractReceiverIf receiver);
}
