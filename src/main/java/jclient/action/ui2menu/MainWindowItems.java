package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JOptionPane;

import com.ib.jolt.JoltVersion;
import com.ib.nia.NiaVersion;

import feature.desktop.DesktopWindows;

import jalvatra.JalvaTraVersion;

import jclient.AppContext;
import jclient.login.LoginController;
import jclient.login.ShutdownManager;

import jutils.ChartUtils;

import trader.action.MenuAction;

/**
 * The items that the menus of more than one kind of main window share.
 */
final class MainWindowItems {

	private MainWindowItems() {
	}

	/** Opens the windows of the workspace again, as it holds them. */
	static final Action RESTORE_LAYOUT = new MenuAction("Restore Layout") {
		@Override
		public void onAction(ActionEvent e) {
			DesktopWindows.resetWindowState();
		}
	};

	/** Reads the settings file of the login again and applies it. */
	static final Action RELOAD_SETTINGS = new MenuAction("Reload Settings") {
		@Override
		public void onAction(ActionEvent e) {
			LoginController.reloadSettings();
		}
	};

	/** Runs the shutdown steps, on a thread of their own as they may need the event thread, and ends the process. */
	static final Action EXIT = new MenuAction("Exit") {
		@Override
		public void onAction(ActionEvent e) {
			new Thread("Shutdown") {
				@Override
				public void run() {
					try {
						new ShutdownManager(AppContext.getInstance()).shutdown();
					} catch (InterruptedException ex) {
						ChartUtils.log(ex);
					}
					System.exit(0);
				}
			}.start();
		}
	};

	/** Shows the version lines of the linked libraries. */
	static final Action VERSIONS = new MenuAction("Versions") {
		@Override
		public void onAction(ActionEvent e) {
			JOptionPane.showMessageDialog(AppContext.getMainFrame(),
					"Jolt version = " + JoltVersion.getVersion() + "; build time = " + JoltVersion.getBuildTime() + "\n"
					+ "Nia version = " + NiaVersion.getVersion() + "; build time = " + NiaVersion.getBuildTime() + "\n"
					+ "JalvaTra version = " + JalvaTraVersion.getVersion() + "; build time = " + JalvaTraVersion.getBuildTime(),
					"Versions", JOptionPane.INFORMATION_MESSAGE);
		}
	};
}
