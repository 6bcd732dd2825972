/*
 * Wraps another list renderer. A SettingsDir item is shown by the last part of its path, with the
 * full path as tooltip. Any other value passes through unchanged with a null tooltip, which clears
 * the tooltip of a reused label.
 */
package obtator.jclient;

import java.awt.Component;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import obtator.jclient.login.SettingsDir;

/** Shows each settings directory by its name, with the full path as tooltip. */
class SettingsDirRenderer implements ListCellRenderer {
	private final LoginFrame frame;
	private final ListCellRenderer delegate;

	SettingsDirRenderer(LoginFrame frame, ListCellRenderer delegate) {
		this.frame = frame;
		this.delegate = delegate;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused) {
		String path = value instanceof SettingsDir ? ((SettingsDir) value).getPath() : null;
		// For example, a path ending in "/settings/desk1" shows "desk1". A SettingsDir with a null
		// path shows the object itself.
		Object shown = path != null ? new File(path).getName() : value;
		Component c = this.delegate.getListCellRendererComponent(list, shown, index, selected, focused);
		if (c instanceof JLabel) {
			((JLabel) c).setToolTipText(path);
		}
		return c;
	}
}
