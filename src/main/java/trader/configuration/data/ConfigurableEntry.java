package trader.configuration.data;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import jclient.ApplicationMode;

import trader.common.tag.ChainTag;

/**
 * An entry of the settings tree: its title tag, the configuration context it saves to, and the
 * application mode it belongs to. An entry makes its page in createContent or createComponent;
 * each hands on to the other, so an entry overrides one of them.
 */
public abstract class ConfigurableEntry {
	private final ChainTag tag;
	private final ConfigurationContext context;
	private final ApplicationMode mode;

	protected ConfigurableEntry(ChainTag tag, ConfigurationContext context, ApplicationMode mode) {
		this.tag = tag;
		this.context = context;
		this.mode = mode;
	}

	public ChainTag getTag() {
		return tag;
	}

	public ConfigurationContext getContext() {
		return context;
	}

	public ApplicationMode getMode() {
		return mode;
	}

	public JComponent createContent(IContentProvider provider) {
		return createComponent(provider);
	}

	public JComponent createComponent(IContentProvider provider) {
		return createContent(provider);
	}

	@Override
	public String toString() {
		return tag.getText();
	}
}
