package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;

import jclient.ClientPanel;

import obtator.trader.common.Disposable;

/**
 * Holds the content of a tab, with an optional header above it. Destroying it destroys the
 * content too.
 */
public class TabWrapperPanel extends ClientPanel {

	private final Component content;

	public TabWrapperPanel(Component header, Component content) {
		super();
		setLayout(new BorderLayout());
		setOpaque(false);
		this.content = content;
		if (header != null) {
			add(header, BorderLayout.NORTH);
		}
		add(content, BorderLayout.CENTER);
	}

	/** The content that the panel was made to hold, which may have been moved into another panel since. */
	public Component getContent() {
		return content;
	}

	/** The panel that shows the content: this one, or the one the content was moved into. */
	public Component getHolder() {
		return content.getParent() != null ? content.getParent() : this;
	}

	public void destroy() {
		removeAll();
		if (content instanceof Disposable) {
			((Disposable) content).destroy();
		}
	}
}
