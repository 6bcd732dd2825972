package com.ib.chart;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import com.ib.chart.charting.gui.selectionpanels.SelectionPopup;
import com.ib.chart.settings.gui.ChartSettingsDialog;
import com.ib.chart.trader.gui.ChartButtonPanel;
import com.ib.chart.trader.gui.ChartTraderPanel;

import solleza.data.ChartBar;

import jclient.AppContext;
import jclient.Order;

import jhmds.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.WindowGroup;
import belvalio.chart.ChartFrame;
import belvalio.chart.TwsChartSettings;

import jxmlable.XmlParser;
import jxmlable.XmlWriter;

import trader.action.DelegatingAction;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;
import trader.permticket.PersistentOrderTicketConfig;
import trader.permticket.PersistentOrderTicketManager;
import trader.permticket.embed.ModelChangeListener;
import veldaren.wintab.TabEvent;
import trader.tab.TabPlacement;
import trader.permticket.embed.EmbedOrderState;

/**
 * Stand-in for a chart window of the charting engine, which is outside code that cannot be had
 * (see b). It shows one StandInChart under a toolbar (the chart picker popup and the chart
 * settings), with the chart's button panel above it and its trading panel (the orders of the
 * contract) below; an order chosen there is loaded into the window's order ticket state, which
 * opens it in the persistent order ticket. Its templates are its chart settings written as XML.
 */
public class StandInChartWindow extends ChartWindow implements ChartFrame {
	private static final long serialVersionUID = 1L;
	private final ChartWindowConfig config;
	private final TwsChartSettings settings;
	private final StandInChart chart;
	private final PersistentOrderTicketConfig traderConfig = new PersistentOrderTicketConfig();
	private final EmbedOrderState orderState = new EmbedOrderState(null);
	private final JToolBar toolbar = new JToolBar();
	private ChartButtonPanel buttons;
	private ChartTraderPanel trading;
	private JFrame parent;
	private Order shownOrder;

	StandInChartWindow(ChartWindowConfig config, TwsChartSettings settings) {
		this.config = config;
		this.settings = settings;
		this.chart = new StandInChart(this, settings);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		toolbar.setFloatable(false);
		final JButton picker = new JButton(Language.get("Period") + " \u25BE");
		picker.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SelectionPopup.show(picker, StandInChartWindow.this, chart);
			}
		});
		toolbar.add(picker);
		JButton settingsButton = new JButton(Language.get("Chart_Settings"));
		settingsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ChartSettingsDialog.createForChart(chart).showMainPane();
			}
		});
		toolbar.add(settingsButton);
	}

	/** Lays the window out and shows it, loading the bars of its chart. */
	public void showChart() {
		if (buttons == null) {
			ButtonsMgr manager = new ButtonsMgr();
			manager.getActions().add(new DelegatingAction(new feature.optionchain.ShowOptionChainAction()));
			buttons = new ChartButtonPanel(getTraderConfig(), manager, chart);
			trading = new ChartTraderPanel(chart, new pelbetec.selection.SelectionHub(pelbetec.selection.Context.ORDER_ENTRY));
			JPanel north = new JPanel(new BorderLayout());
			north.add(toolbar, BorderLayout.NORTH);
			north.add(buttons, BorderLayout.SOUTH);
			getContentPane().add(north, BorderLayout.NORTH);
			getContentPane().add(chart, BorderLayout.CENTER);
			getContentPane().add(trading, BorderLayout.SOUTH);
			orderState.addListener(new ModelChangeListener() {
				public void handleTabEvent(TabEvent event) {
					openTicket();
				}
			});
			setSize(900, 700);
			setLocationRelativeTo(parent);
			AppContext.getInstance().getChartManager().register(this);
		}
		chart.load();
		refreshPanels();
		setVisible(true);
		trading.activate();
	}

	/** Shows the panels as the chart settings and the window configuration say. */
	void refreshPanels() {
		setTitle(TwsChartSettings.describe(settings.getMainGraph() == null ? null : settings.getMainGraph().getContract()).toString());
		toolbar.setVisible(config.isShowToolbar());
		if (buttons != null) {
			buttons.refresh();
			trading.refresh();
			validate();
		}
	}

	/** An order chosen in the trading panel opens in the order ticket of the window's group. */
	private void openTicket() {
		Order order = orderState.getOrder();
		if (orderState.hasOrder() && order != shownOrder) {
			shownOrder = order;
			PersistentOrderTicketManager.getInstance().openFor(order, WindowGroup.of(this), TabPlacement.DEFAULT);
		}
	}

	TraderConfig getTraderConfig() {
		return traderConfig;
	}

	EmbedOrderState getOrderState() {
		return orderState;
	}

	@Override
	public JFrame getFrame() {
		return this;
	}

	@Override
	public void setParentFrame(JFrame parent) {
		this.parent = parent;
	}

	@Override
	public ChartWindowConfig chartWinConfig() {
		return config;
	}

	@Override
	public ChartPanel getCurrentPanel() {
		return new ChartPanel() {
			public com.ib.chart.charting.ChartModel getModel() {
				return chart;
			}
		};
	}

	@Override
	public void onUpdateChartTemplate(String fileName) {
		TwsChartSettings template = new TwsChartSettings();
		template.copyFrom(settings);
		new File(fileName).getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(fileName)) {
			XmlWriter.write(template, out);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
		}
	}

	@Override
	public void onSaveChartTemplateAs() {
		String name = JOptionPane.showInputDialog(this, Language.get("Template_name"));
		if (name != null && name.trim().length() > 0) {
			onUpdateChartTemplate(config.getTemplateFileName(name.trim()));
		}
	}

	@Override
	public void openTemplate(String fileName) {
		TwsChartSettings template = new TwsChartSettings();
		try (InputStream in = new FileInputStream(fileName)) {
			XmlParser.parse(template, in);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.getMessage());
			return;
		}
		settings.copyFrom(template);
		chart.setNeedsRestart(true);
		chart.onParameterChanged();
	}

	public void close() {
		trading.deactivate();
		trading.dispose();
		dispose();
	}

	/**
	 * The seconds of a period or bar size as the periods name them: a number and a unit, "5 mins",
	 * "1 hour", "1 D", "1 W", "6 M" (months), "1 Y"; 0 for another text.
	 */
	static int seconds(String text) {
		String[] parts = text == null ? new String[0] : text.trim().split("\\s+");
		if (parts.length != 2 || !parts[0].matches("\\d+")) {
			return 0;
		}
		int n = Integer.parseInt(parts[0]);
		String unit = parts[1];
		if (unit.startsWith("sec")) {
			return n;
		}
		if (unit.startsWith("min")) {
			return n * 60;
		}
		if (unit.startsWith("h")) {
			return n * 3600;
		}
		switch (Character.toUpperCase(unit.charAt(0))) {
		case 'D':
			return n * 86400;
		case 'W':
			return n * 7 * 86400;
		case 'M':
			return n * 30 * 86400;
		case 'Y':
			return n * 365 * 86400;
		default:
			return 0;
		}
	}

	/** A bar of the server's history. */
	static ChartBar bar(long start, long end, double open, double high, double low, double close, double volume) {
		return new ChartBar(false, open, close, high, low, volume, Integer.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE,
				new Date(start), new Date(end), new Date(end), false, start, 0, ChartBar.SOURCE_HMDS);
	}
}
