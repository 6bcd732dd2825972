package feature.rss.newswire;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The news sources the server announces, by id, in the order they came.
 */
public class SourceRegistry {

	private final Map<String, RssSourceCapabilityRule> sources = new LinkedHashMap<String, RssSourceCapabilityRule>();

	/** Adds a source, or replaces the one with the same id. */
	public synchronized void register(RssSourceCapabilityRule rule) {
		sources.put(rule.getId(), rule);
	}

	/** The source of the id; null when the server announced none. */
	public synchronized RssSourceCapabilityRule getSource(String id) {
		return sources.get(id);
	}

	/** The sources that offer the capability. */
	public synchronized Collection<RssSourceCapabilityRule> getSources(SourceCapability capability) {
		List<RssSourceCapabilityRule> found = new ArrayList<RssSourceCapabilityRule>();
		for (RssSourceCapabilityRule rule : sources.values()) {
			if (rule.hasCapability(capability)) {
				found.add(rule);
			}
		}
		return found;
	}
}
