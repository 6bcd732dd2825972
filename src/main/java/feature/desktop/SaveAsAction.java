package feature.desktop;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import jclient.AppContext;

import belvalio.WindowConfiguration;

import trader.action.ChainAction;

/**
 * Saves a copy of the desktop window's configuration in the workspace, under a name the user
 * enters: the copy keeps the desktop's layout and contents.
 */
class SaveAsAction extends ChainAction {

	private static final long serialVersionUID = 1L;

	final ExtraContentProviderImpl owner;

	SaveAsAction(ExtraContentProviderImpl owner, String text) {
		super(text);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DesktopWindowFrame desktop = owner.desktop;
		WindowConfiguration configuration = desktop.getWindowConfiguration();
		if (configuration == null) {
			return;
		}
		String name = JOptionPane.showInputDialog(desktop, getValue(NAME), configuration.getTitle());
		if (name == null || name.trim().length() == 0) {
			return;
		}
		WindowConfiguration copy = configuration.copy();
		copy.setName(name.trim());
		copy.setTitle(name.trim());
		AppContext.getInstance().getWorkspace().add(copy);
	}
}
