package feature.description;

import javax.swing.JEditorPane;
import javax.swing.text.html.HTMLEditorKit;

/**
 * The HTML kit of description panes. The callback runs when the kit is installed in its pane.
 */
public class DescriptionEditorKit extends HTMLEditorKit {

	private final Runnable callback;

	public DescriptionEditorKit(Runnable callback) {
		this.callback = callback;
	}

	@Override
	public void install(JEditorPane pane) {
		super.install(pane);
		callback.run();
	}
}
