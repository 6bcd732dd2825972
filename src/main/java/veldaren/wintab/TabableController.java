package veldaren.wintab;

import javax.swing.TransferHandler;

import belvalio.IContentProvider;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;

/**
 * The controller of a tabable view: it owns the view and the model behind it and answers for
 * them to the tab that shows the view.
 */
public interface TabableController extends IContentProvider {

	Object getModel();

	TabableView getView();

	TabBehavior getTabBehavior();

	SelectionProvider getSelectionProvider();

	HotkeyHandler getHotkeyHandler();

	HotkeyMgr getHotkeyMgr();

	ApplicationMode getApplicationMode();

	TransferHandler getTransferHandler();

	Context getContext();

	String getDescription();

	void onSelection(SelectionEvent e);

	/** Told before the tab closes; throws to keep it open. */
	void onBeforeClose() throws ActionException;

	void destroy();
}
