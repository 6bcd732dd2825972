/*
 * A border-layout panel that presents a WintabModel as a tab panel, with actions, hotkeys, the tab
 * and the selection all taken from the model. Outside legacy mode the panel takes the model's
 * transfer handler at construction and drops it on destroy. The schema background is applied when
 * it is non-null, or always in legacy mode.
 */
package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;

import javax.swing.JPanel;

import jclient.Article;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import jutils.ChartUtils;

import trader.action.ActionHandler;
import trader.action.IOrders;
import trader.action.OrdersAware;
import trader.common.hotkey.HotkeyHandler;
import trader.permticket.embed.ArticleSelectionTarget;
import trader.tab.TabContent;
import trader.tab.TabPanel;
import obtator.trader.common.Disposable;

public class WintabPanel extends JPanel implements TabPanel, SelectionSource, HotkeyTarget, Disposable, ArticleSelectionTarget {

	private final WintabModel host;
	public WintabModel getHost() {
		return host;
	}
	
	public WintabPanel(WintabView tab, WintabColorSchemaStyle schema) {
		this(tab.getModel(), schema);
	}
	
	public WintabPanel(WintabModel host, WintabColorSchemaStyle schema) {
		super(new BorderLayout());
		
		this.host = host;
		
		if (!WintabTab.legacyMode) {
			setTransferHandler(this.host.getTransferHandler());
		}
		
		if (WintabTab.legacyMode || schema.background() != null) {
			setBackground(schema.background());
		}
	}
	
	@Override
	public void destroy() {
		setTransferHandler(null);
	}
	
	@Override
	public SelectionProvider getSelectionProvider() {
		// Starts from the empty provider, so if preparing or reading the selection throws, the
		// error is logged and the empty provider is returned instead of the exception.
		SelectionProvider selector = SelectionProvider.EMPTY;
		
		try {
			host.prepareSelection();
			
			selector = host.getSelectionProvider();
		} catch(Exception e) {
			ChartUtils.error(e);
		}
		
		return selector;
	}
	
	@Override
	public HotkeyHandler getHotkeyHandler() {
		return host.getHotkeyHandler();
	}
	
	@Override
	public ActionHandler getAction() {
		return host;
	}
	
	@Override
	public IOrders getIOrders() {
		// Models that are not OrdersAware yield IOrders.NONE.
		return host instanceof OrdersAware ? ((OrdersAware) host).getIOrders() : IOrders.NONE;
	}
	
	@Override
	public TabContent getTab() {
		return host.getTab();
	}
	
	@Override
	public List<Component> getChildComponents() {
		return null;
	}
	
	@Override
	public void setSelection(Article head) { 
		// Only an ArticleModel listener takes the article; other listeners leave it unchanged.
		if (host.getListener() instanceof ArticleModel) {
			((ArticleModel) host.getListener()).setArticle(head);
		}
	}
}
