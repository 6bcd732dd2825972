package veldaren.wintab;

import javax.swing.TransferHandler;

import feature.optionchain.OptionChainContent;
import feature.optionselector.OptionSelectorConfig;
import feature.optionselector.OptionSelectorContent;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import trader.action.ActionException;
import trader.common.hotkey.HotkeyHandler;

/**
 * The content of a tab that hosts an option selector over an option chain: what the tab offers
 * its window (selection, hotkeys, transfer, handler and view) and the selector, its settings and
 * the chain content it shows.
 */
public interface WinTabContent {

    void onTabActivated() throws ActionException;

    void onSelectionChanged(SelectionEvent e);

    SelectionProvider getSelectionProvider();

    HotkeyHandler getHotkeyHandler();

    HotkeyMgr getHotkeyManager();

    TransferHandler getTransferHandler();

    WintabHandler getWinTabHandler();

    WintabView getWinTabView();

    String getName();

    Context getContext();

    ApplicationMode getApplicationMode();

    OptionSelectorContent getSelectorContent();

    OptionSelectorConfig getConfig();

    OptionChainContent getOrMakeContent();
}
