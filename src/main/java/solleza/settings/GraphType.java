package solleza.settings;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

import ji18n.Language;

/**
 * A kind of graph known by its name, drawn in its own pane or over the graph it is built on. A
 * graph of the kind built on the graph of an id is the one sub graph "id.name", titled with the
 * translated name.
 */
public class GraphType implements GraphDefinition {
	private final String name;
	private final boolean overlay;
	private final boolean excludesPreferred;
	private boolean enabled = true;

	public GraphType(String name, boolean overlay, boolean excludesPreferred) {
		this.name = name;
		this.overlay = overlay;
		this.excludesPreferred = excludesPreferred;
	}

	public String getName() {
		return name;
	}

	public boolean excludesPreferredPeriod() {
		return excludesPreferred;
	}

	public GraphKey getKey(String graphId) {
		return TwsGraphSettings.createKey(graphId + "." + name, this);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isOverlay() {
		return overlay;
	}

	public String[] getSubGraphNames(TwsGraphSettings graph, String graphId) {
		return new String[] { graphId + "." + name };
	}

	public String[] getTranslatedNames(TwsGraphSettings graph, String graphId) {
		return new String[] { Language.get(name) };
	}

	@Override
	public String toString() {
		return name;
	}
}
