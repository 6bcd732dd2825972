/*
 * Runnable that opens the given contract combo box's popup when run, letting
 * OwnerHierarchyListener show it from a later invokeLater call.
 */
package feature.probabilitylab;

import veldaren.contract.ContractComboBox;

class ShowPopupTask implements Runnable {
	final OwnerHierarchyListener listener;
	final ContractComboBox popup;
	
	ShowPopupTask( final OwnerHierarchyListener listener, final ContractComboBox popup) {
		this.listener = listener;
		this.popup = popup;
	}

	@Override
	public void run() {
		popup.showPopup();
	}	
}
