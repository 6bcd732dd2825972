package feature.company.fundamentals.logic;

import java.util.EnumMap;
import java.util.Map;

import feature.company.fundamentals.types.ViewMode;

/** The settings of a fundamentals view, by key (ViewMode.CONSENSUS_VIEW: how the consensus is shown). */
public class ViewSettings {

	private final Map<ViewMode, Object> values = new EnumMap<ViewMode, Object>(ViewMode.class);

	public Object get(ViewMode key) {
		return values.get(key);
	}

	public void set(ViewMode key, Object value) {
		values.put(key, value);
	}
}
