package jalvatra.api;

import com.ib.jolt.ref.time.Expiry;

/** A scenario the user defines for the risk engine to value positions under. */
public interface CustomScenarioITF {

	String getScenarioId();

	/** The date the scenario values at; null for today. */
	Expiry getModelDate();
}
