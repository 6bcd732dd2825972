package feature.volatilitylab.base;

import java.util.List;

import solleza.settings.HistVolLength;

/**
 * Content whose historical volatility is shown over the lengths it selects.
 */
public interface HistVolSource {

	/** The selected lengths; changes to the list change the selection. */
	List<HistVolLength> getLengths();
}
