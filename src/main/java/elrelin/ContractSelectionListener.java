package elrelin;

import jclient.ContractSelectionCallback;

/**
 * A contract selection callback that describes, for the selector, where the contracts go.
 */
public interface ContractSelectionListener extends ContractSelectionCallback {
	String getDescription();
}
