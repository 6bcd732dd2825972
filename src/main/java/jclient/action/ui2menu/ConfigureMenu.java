package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.AppContext;
import jclient.action.UiAction;

import talrenex.AutoExportDialog;

import trader.action.MenuAction;
import trader.common.tag.ChainTag;

/**
 * The Configure menu.
 */
public class ConfigureMenu extends UiAction {

	public ConfigureMenu() {
		super("Configure");
		add(new MenuAction(new ChainTag("Auto_export")) { public void onAction(ActionEvent e) { new AutoExportDialog(AppContext.getInstance().getFrame()).setVisible(true); } });
	}
}
