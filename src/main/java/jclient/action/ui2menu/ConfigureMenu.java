/*
 * Builds the Configure menu, whose items are labelled by tags rather than by plain strings. Most
 * items follow one cycle: make a settings panel, load it, show it in an OK/Cancel dialog over the
 * main frame, and apply or save it only on OK, showing a ConfigurationException's message over the
 * panel. The other items open a dialog or popup directly, flip a setting, or pass the click on to
 * another action.
 */
package jclient.action.ui2menu;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import com.ib.chart.settings.gui.ChartSettingsDialog;

import feature.configure.ConfigurationException;
import feature.configure.data_holders.ConfigListModel;
import feature.configure.data_holders.ToolbarSettingsPanel;
import feature.configure.panels.custom.monitored_panels.BrowserPathPanel;
import feature.configure.panels.custom.monitored_panels.ListEditorPanel;
import feature.configure.panels.custom.monitored_panels.RangeFieldsPanel;
import feature.font.ui.FontSizePopup;

import ji18n.Language;

import jclient.AppContext;
import jclient.SettingsHolder;
import jclient.action.UiAction;

import jtoolbar.JtsToolbar;

import jutils.ChartUtils;

import pelbetec.selection.SelectionEvent;

import belvalio.chart.TwsChartSettings;

import talrenex.AutoExportDialog;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;
import trader.common.tag.ChainTags;
import trader.common.tag.Tag;
import trader.permticket.PersistentOrderTicketConfig;

/**
 * The Configure menu.
 */
public class ConfigureMenu extends UiAction {

	public ConfigureMenu() {
		super("Configure");
		// The auto-export dialog is owned by the application frame and is made anew on each click.
		add(new MenuAction(new ChainTag("Auto_export")) { public void onAction(ActionEvent e) { new AutoExportDialog(AppContext.getInstance().getFrame()).setVisible(true); } });
		// The click event is handed on unchanged to the persistent order ticket's default action.
		add(new MenuAction(ChainTags.PERSISTENT_ORDER_TICKET) { public void onAction(ActionEvent e) { PersistentOrderTicketConfig.createDefaultAction().actionPerformed(e); } });
		// Chart settings open on a fresh TwsChartSettings and the chart config held in the trader
		// settings, with no selection.
		add(new MenuAction(new ChainTag("Chart_Settings")) { public void onAction(ActionEvent e) { ChartSettingsDialog.createWithFrame(AppContext.getInstance().getFrame(), new TwsChartSettings(), AppContext.getInstance().getConfiguration().getTraderSettings().getChartConfig(), SelectionEvent.NONE).showMainPane(); } });
		// Each click flips the grid lines between shown and hidden.
		add(new MenuAction(new ChainTag("Grid_lines")) { public void onAction(ActionEvent e) { jtable.basic.GridLineManager.setGridVisible(!jtable.basic.GridLineManager.isGridVisible()); } });
		// The font size popup is centred over the main frame before it is shown.
		add(new MenuAction(ChainTags.FONT_SIZE_TITLE) { public void onAction(ActionEvent e) { FontSizePopup p = new FontSizePopup(AppContext.getMainFrame()); p.setLocationRelativeTo(AppContext.getMainFrame()); p.setVisible(true); } });
		// The toolbar choices start from the toolbar's default items before the panel loads.
		add(new MenuAction(ChainTags.TOOLBAR_OPTIONS) { public void onAction(ActionEvent e) { ToolbarSettingsPanel p = new ToolbarSettingsPanel(new ConfigListModel(JtsToolbar.defaultItems)); p.load(); if (JOptionPane.showConfirmDialog(AppContext.getMainFrame(), p, ChainTags.TOOLBAR_OPTIONS.getText(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) try { p.apply(); } catch (ConfigurationException x) { ChartUtils.showError(p, x.getMessage()); } } });
		// The range fields fill the centre of a border layout, with the GUI configuration
		// component below them; only the range panel is saved on OK.
		add(new MenuAction(Tag.RANGE_TITLE) { public void onAction(ActionEvent e) { RangeFieldsPanel p = new RangeFieldsPanel(); p.load(); JPanel page = new JPanel(new BorderLayout()); page.add(p); page.add(SettingsHolder.instance().configuration().gui().guiConfiguration(), BorderLayout.SOUTH); if (JOptionPane.showConfirmDialog(AppContext.getMainFrame(), page, Tag.RANGE_TITLE.text(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) try { p.save(); } catch (ConfigurationException x) { ChartUtils.showError(p, x.getMessage()); } } });
		// The trusted IPs and browser path items use the same cycle, with their dialog titles
		// looked up by key in Language.
		add(new MenuAction(new ChainTag("Trusted_IPs")) { public void onAction(ActionEvent e) { ListEditorPanel p = new ListEditorPanel(SettingsHolder.instance()); p.load(); if (JOptionPane.showConfirmDialog(AppContext.getMainFrame(), p, Language.get("Trusted_IPs"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) try { p.save(); } catch (ConfigurationException x) { ChartUtils.showError(p, x.getMessage()); } } });
		add(new MenuAction(new ChainTag("Browser_path")) { public void onAction(ActionEvent e) { BrowserPathPanel p = new BrowserPathPanel(); p.load(); if (JOptionPane.showConfirmDialog(AppContext.getMainFrame(), p, Language.get("Browser_path"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) try { p.save(); } catch (ConfigurationException x) { ChartUtils.showError(p, x.getMessage()); } } });
	}
}
