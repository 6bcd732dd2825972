package jclient;

import elrelin.ContractSelection;

/**
 * Told what the user chose in a contract selector, or that the selection was cancelled.
 */
public interface ContractSelectionCallback {
	void process(ContractSelection selection);

	void cancelled(String reason);
}
