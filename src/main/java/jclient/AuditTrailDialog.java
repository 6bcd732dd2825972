/*
 * A frame that shows a block of text in a scrolling text area, sized 500 by 700. It gets a unique
 * numeric id from the shared WindowIds counter when it is built. Most overrides return fixed
 * answers: not detachable, not savable, not on top, and no icon, group or layout. The desktop
 * framework therefore handles it as a plain window with nothing to restore.
 */
package jclient;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import feature.desktop.DesktopLayout;
import obtator.jclient.ApplicationFrame;

class AuditTrailDialog extends ApplicationFrame {

	private JScrollPane scrollPane;
	private JTextArea textArea;
	private final String title;

	@Override
	public final int getFrameState() {
		return getState();
	}

	@Override
	public String getDialogName() {
		return "ViewAuditTrailDialog";
	}

	@Override
	public boolean isDetachable() {
		return false;
	}

	@Override
	public String getIconName() {
		return null;
	}

	@Override
	public String getGroupName() {
		return null;
	}

	@Override
	public final boolean isIconified() {
		// The extended state is masked, so the window still counts as iconified when other state
		// bits are set alongside ICONIFIED.
		boolean iconified = (getExtendedState() & ICONIFIED) == ICONIFIED;
		return iconified;
	}

	@Override
	public boolean isSavable() {
		return false;
	}

	@Override
	public DesktopLayout getLayoutInfo() {
		return null;
	}

	@Override
	public boolean onTop() {
		return false;
	}

	@Override
	public String getId() {
		return title;
	}

	public AuditTrailDialog(String windowTitle, String content) {
		super(windowTitle);
		textArea = new JTextArea(content);
		scrollPane = new JScrollPane();
		scrollPane.setViewportView(textArea);
		// The scroll pane goes into the "Center" region of the content pane.
		getContentPane().add(scrollPane, "Center");
		// Each dialog takes the next counter value, so two dialogs with the same window title
		// still return distinct values from getId.
		title = String.valueOf(WindowIds.counter().getAndIncrement());
		setSize(500, 700);
	}
}
