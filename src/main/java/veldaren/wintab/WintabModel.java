package veldaren.wintab;

import javax.swing.TransferHandler;

import belvalio.AbstractContent;

import jclient.ApplicationMode;
import jclient.Article;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionEvent;
import pelbetec.selection.SelectionProvider;

import trader.action.ActionException;
import trader.action.ActionHandler;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;
import trader.tab.TabContent;

/**
 * The model behind a wintab window: its content and settings, the contract it shows, and what its
 * panel hands on to the selection, hotkey and drag-and-drop machinery. Models of very different
 * windows stand behind it (order tickets, scanners, presenters, contract models), and each
 * implements what it has: a member it lacks answers that it has none. Where models name one member
 * in two ways, each name answers with the other when the model implements that one.
 */
public interface WintabModel extends ActionHandler {

    /** The content that the window saves and restores, made on first use; none by default. */
    default AbstractContent getOrMakeContent() {
        return null;
    }

    /** The selection context the window belongs to. */
    default Context getContext() {
        return null;
    }

    default SelectionProvider getSelectionProvider() {
        return SelectionProvider.EMPTY;
    }

    default HotkeyHandler getHotkeyHandler() {
        return null;
    }

    default HotkeyMgr getHotkeyMgr() {
        return null;
    }

    /** The handler of what is dropped on the window; none by default, so nothing is taken. */
    default TransferHandler getTransferHandler() {
        return null;
    }

    default ApplicationMode getAppMode() {
        return Overrides.has(this, WintabModel.class, "getApplicationMode") ? getApplicationMode() : null;
    }

    default ApplicationMode getApplicationMode() {
        return Overrides.has(this, WintabModel.class, "getAppMode") ? getAppMode() : null;
    }

    default TraderConfig getConfig() {
        return Overrides.has(this, WintabModel.class, "getTraderConfig") ? getTraderConfig() : null;
    }

    default TraderConfig getTraderConfig() {
        return Overrides.has(this, WintabModel.class, "getConfig") ? getConfig() : null;
    }

    /** The key of the window's settings. */
    default String getPluginKey() {
        return Overrides.has(this, WintabModel.class, "getConfigKey") ? getConfigKey() : null;
    }

    default String getConfigKey() {
        return Overrides.has(this, WintabModel.class, "getPluginKey") ? getPluginKey() : null;
    }

    /** Where the window's contract menu comes from. */
    default WintabMenuSource getMenuHandler() {
        return Overrides.has(this, WintabModel.class, "getMenuProvider") ? getMenuProvider() : null;
    }

    default WintabMenuSource getMenuProvider() {
        return Overrides.has(this, WintabModel.class, "getMenuHandler") ? getMenuHandler() : null;
    }

    /** The state the window edits, for models that keep one. */
    default Object getState() {
        return null;
    }

    /** The tab that edits the model, for models that have one. */
    default WintabEditor getWintabEditor() {
        return null;
    }

    /** The tab that shows the model: its editor, where that is a tab. */
    default TabContent getTab() {
        WintabEditor editor = getWintabEditor();
        return editor instanceof TabContent ? (TabContent) editor : null;
    }

    /** The object that hears the window's events; it may also be a chart or article model. */
    default Object getListener() {
        return this;
    }

    /** The contract the window shows; a model without a contract of its own has none. */
    default Article getTicker() {
        return null;
    }

    /** Shows the contract; a model without a contract of its own ignores it. */
    default void setContract(Article contract) {
    }

    /** The contract the window has chosen; its ticker unless the model keeps a selection of its own. */
    default Article getSelectedArticle() {
        return getTicker();
    }

    default boolean isSelected(Article article) {
        return Article.isSame(getSelectedArticle(), article);
    }

    default void setSelectedArticle(Article article) {
        setContract(article);
    }

    default void addCallback(WintabCallback callback) {
        if (Overrides.has(this, WintabModel.class, "addListener", WintabCallback.class)) {
            addListener(callback);
        }
    }

    default void addListener(WintabCallback callback) {
        if (Overrides.has(this, WintabModel.class, "addCallback", WintabCallback.class)) {
            addCallback(callback);
        }
    }

    default void removeCallback(WintabCallback callback) {
        if (Overrides.has(this, WintabModel.class, "removeListener", WintabCallback.class)) {
            removeListener(callback);
        }
    }

    default void removeListener(WintabCallback callback) {
        if (Overrides.has(this, WintabModel.class, "removeCallback", WintabCallback.class)) {
            removeCallback(callback);
        }
    }

    /** Readies the selection before getSelectionProvider is read; most models have nothing to ready. */
    default void prepareSelection() {
    }

    /** Called when the window starts; nothing to do unless overridden. */
    default void onStart() throws ActionException {
    }

    /** Called with each selection made while the window is active; ignored unless overridden. */
    default void onSelection(SelectionEvent event) {
    }
}
