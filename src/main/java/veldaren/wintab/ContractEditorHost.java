package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractEditorPanel;

/**
 * The part of a window that holds its contract editor, and the contract menus it offers.
 */
public interface ContractEditorHost {

	ContentBinder getContentBinder();

	JComponent getComponent();

	ContractEditorPanel getEditor();

	boolean isMenuEnabled();

	ContractMenuFlavour getMenuFlavour();
}
