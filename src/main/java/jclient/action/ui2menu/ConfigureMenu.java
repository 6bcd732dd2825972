package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import com.ib.chart.settings.gui.ChartSettingsDialog;

import jclient.AppContext;
import jclient.action.UiAction;

import pelbetec.selection.SelectionEvent;

import belvalio.chart.TwsChartSettings;

import talrenex.AutoExportDialog;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.permticket.PersistentOrderTicketConfig;

/**
 * The Configure menu.
 */
public class ConfigureMenu extends UiAction {

	public ConfigureMenu() {
		super("Configure");
		add(new MenuAction(new ChainTag("Auto_export")) { public void onAction(ActionEvent e) { new AutoExportDialog(AppContext.getInstance().getFrame()).setVisible(true); } });
		add(new MenuAction(ChainTags.PERSISTENT_ORDER_TICKET) { public void onAction(ActionEvent e) { PersistentOrderTicketConfig.createDefaultAction().actionPerformed(e); } });
		add(new MenuAction(new ChainTag("Chart_Settings")) { public void onAction(ActionEvent e) { ChartSettingsDialog.createWithFrame(AppContext.getInstance().getFrame(), new TwsChartSettings(), AppContext.getInstance().getConfiguration().getTraderSettings().getChartConfig(), SelectionEvent.NONE).showMainPane(); } });
	}
}
