/*
 * A transparent panel that shows its dialog's title at its left edge. The title is read once, when
 * the panel is built.
 */
package veldaren.sidecar;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header of a sidecar: the title of its dialog.
 */
public class SidecarHeader extends JPanel {
	private static final long serialVersionUID = 1L;
	private final SidecarDialog dialog;
	private final JLabel title = new JLabel();

	public SidecarHeader(SidecarDialog dialog) {
		super(new BorderLayout());
		this.dialog = dialog;
		// Not opaque, so the sidecar's painted background shows through.
		setOpaque(false);
		title.setText(dialog.getTitle());
		add(title, BorderLayout.WEST);
	}

	public SidecarDialog getDialog() {
		return dialog;
	}
}
