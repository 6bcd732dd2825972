package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * A settings page of a trader configuration, with an optional header row above its content.
 * A page loads its values from the configuration context, and saves them back to it.
 */
public abstract class ConfigurationPanel extends JPanel {
	private final TraderConfig config;
	private final JPanel headerPanel;
	private final JPanel bodyPanel = new JPanel();

	protected ConfigurationPanel(TraderConfig config, boolean withHeader) {
		super(new BorderLayout());
		this.config = config;
		if (withHeader) {
			headerPanel = new JPanel();
			headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
			headerPanel.setOpaque(false);
			add(headerPanel, BorderLayout.NORTH);
		} else {
			headerPanel = null;
		}
		bodyPanel.setOpaque(false);
		add(bodyPanel, BorderLayout.CENTER);
	}

	public TraderConfig getConfig() {
		return config;
	}

	/** The header row; null for a page made without one. */
	public JPanel getHeaderPanel() {
		return headerPanel;
	}

	/** The panel that holds the page's settings, below the header. */
	public JPanel getBodyPanel() {
		return bodyPanel;
	}

	/** Shows the values of the configuration. */
	public void load(ConfigurationContext context) {
		revalidate();
	}

	/** Hands the shown values to the context, which carries them out on commit. */
	public void save(ConfigurationContext context) {
		context.add(new Runnable() {
			public void run() {
				config.fireChanged();
			}
		});
	}
}
