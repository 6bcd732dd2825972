package talrenex;

import java.util.List;
import java.util.Map;

/**
 * Keeps the executions of the session, findable by contract key, by name and by commission number.
 */
interface ExecRegistry {

	void register(TradeKey key, ExecDetail exec);

	List<ExecDetail> getAll();

	Map<TradeKey, ExecDetail> getByContract();

	Map<String, ExecDetail> getByName();

	List<ExecDetail> getByNumber(long commissionId);

	/** Destroys every registered execution and forgets them all. */
	void clear();
}
