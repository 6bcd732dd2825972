package feature.messages;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A message of a bundle in a modal dialog of its own, so that showing it returns once it is closed:
 * the text is HTML, and a link whose target is one of the bundle's actions ("#action") runs that
 * action.
 */
public class MessageDialog extends JDialog implements MessageView {

	public MessageDialog(Window parent, final MessageBundle bundle, String title) {
		super(parent, title, DEFAULT_MODALITY_TYPE);
		JEditorPane text = new JEditorPane("text/html", "<html>" + bundle.getText() + "</html>");
		text.setEditable(false);
		text.addHyperlinkListener(new HyperlinkListener() {
			public void hyperlinkUpdate(HyperlinkEvent e) {
				ActionListener action = bundle.getActions() == null ? null : bundle.getActions().get(e.getDescription());
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED && action != null) {
					action.actionPerformed(new ActionEvent(MessageDialog.this, ActionEvent.ACTION_PERFORMED, e.getDescription()));
				}
			}
		});
		add(text, BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(parent);
	}
}
