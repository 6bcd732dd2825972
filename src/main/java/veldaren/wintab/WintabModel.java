package veldaren.wintab;

import javax.swing.TransferHandler;

import belvalio.AbstractContent;

import jclient.Article;

import pelbetec.selection.SelectionProvider;

import trader.action.ActionHandler;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContent;

/**
 * The model behind a wintab window: its content and settings, the contract (ticker) it shows,
 * and what its panel hands on to the selection, hotkey and drag-and-drop machinery.
 */
public interface WintabModel extends ActionHandler {

    /** The content that the window saves and restores, made on first use. */
    AbstractContent getOrMakeContent();

    TraderConfig getConfig();

    /** The object that hears the window's events; it may also be a chart or article model. */
    Object getListener();

    TabContent getTab();

    /** The contract the window shows. */
    Article getTicker();

    void setContract(Article contract);

    void addCallback(WintabCallback callback);

    void removeCallback(WintabCallback callback);

    /** Readies the selection before getSelectionProvider is read. */
    void prepareSelection();

    SelectionProvider getSelectionProvider();

    HotkeyHandler getHotkeyHandler();

    TransferHandler getTransferHandler();
}
