/*
 * Builds a ChartTraderPanel on a hand-made ChartTraderContext and a SelectionHub, selects an order
 * through the hub, then waits until the panel has put that order into the shared EmbedOrderState.
 * The context hands back the same settings and ticket on every call, and a new trader config and
 * activity view factory on each call. Its chart model is a dynamic proxy. The test polls instead
 * of checking at once, so the ticket may receive the order some time after the selection event.
 */
package com.ib.chart.trader.gui;

import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.trader.ChartTraderContext;

import elrelin.SecDef;

import jclient.Article;
import jclient.Order;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionChangeEvent;
import pelbetec.selection.SelectionHub;

import belvalio.chart.TwsChartSettings;

import talrenex.OrderReport;

import trader.common.activity.ActivityViewFactory;
import trader.common.activity.OrderViews;
import trader.configuration.data.TraderConfig;
import trader.permticket.PersistentOrderTicketConfig;
import trader.permticket.embed.EmbedOrderState;

/**
 * An order chosen in the chart's trading panel is loaded into the chart's order ticket.
 */
public class ChartTraderPanelTest {
	final TwsChartSettings settings = new TwsChartSettings();
	final EmbedOrderState ticket = new EmbedOrderState(null);

	final ChartTraderContext context = new ChartTraderContext() {
		public ChartModel getChartModel() {
			// The proxy answers getChartSettings with the shared settings and every other
			// ChartModel method with null, so a method with a primitive return type would throw
			// when the panel calls it.
			return (ChartModel) Proxy.newProxyInstance(ChartModel.class.getClassLoader(), new Class<?>[] { ChartModel.class },
					(proxy, method, args) -> method.getName().equals("getChartSettings") ? settings : null);
		}

		public TraderConfig getTraderSettings() {
			return new PersistentOrderTicketConfig();
		}

		public TwsChartSettings getTradingSettings() {
			return settings;
		}

		public EmbedOrderState getOrderPanel() {
			return ticket;
		}

		public ActivityViewFactory getActivityViewFactory() {
			return new OrderViews();
		}

		public Object getViewSettings() {
			return null;
		}

		public boolean isTradingPanelShown() {
			return true;
		}
	};

	@Test
	public void aChosenOrderGoesToTheOrderTicket() throws InterruptedException {
		SelectionHub hub = new SelectionHub(Context.ORDER_ENTRY);
		// The panel is created only for its effect of hooking itself to the hub. Without that, the
		// later selection could never reach the ticket.
		new ChartTraderPanel(context, hub);
		SecDef def = new SecDef();
		def.setConid(8314);
		def.setSymbol("IBM");
		def.setSecType(jfix.SecType.STK);
		Map<Integer, String> fields = new HashMap<Integer, String>();
		// The order is built from these raw tag-value pairs through OrderReport, together with an
		// Article wrapping the security definition.
		fields.put(6556, "7");
		fields.put(54, "1");
		fields.put(38, "100");
		Order order = new Order(new OrderReport(fields), true, new Article(null, def, null));
		hub.selectionChanged(new SelectionChangeEvent(new Object[] { order }, Context.ORDER_ENTRY, null));
		// Polls up to 100 times, 20 ms apart, which is about two seconds at most. The loop stops
		// early once the ticket holds this very order, since the check is by identity.
		for (int i = 0; i < 100 && ticket.getOrder() != order; i++) {
			Thread.sleep(20);
		}
		assertSame(order, ticket.getOrder());
	}
}
