package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractPanel;

/**
 * What a view offers its contract menus: its contracts, its components, whether it may be edited
 * and which menu suits it.
 */
public interface ViewContext {

	EditorTableModel getTableModel();

	JComponent getComponent();

	ContractPanel getContractComponent();

	boolean isReadOnly();

	ContractMenuFlavour getMenuFlavour();
}
