package nia;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dependency.ContractDependencies;

/**
 * The analytics engine's gateway of a risk session: it resolves its contracts through the
 * session's contract dependencies and keeps the dividend schedules and their handlers by contract
 * until the session stops.
 */
public class NiaService implements Destroyable {

	private final ContractDependencies dependencies;
	private final Map<ContractID, Object> dividendSchedules = new ConcurrentHashMap<ContractID, Object>();
	private final Map<ContractID, Object> dividendHandlers = new ConcurrentHashMap<ContractID, Object>();

	public NiaService(ContractDependencies dependencies) {
		this.dependencies = dependencies;
	}

	static ContractDependencies getDependencies(NiaService service) {
		return service.dependencies;
	}

	static Map<ContractID, Object> getDividendSchedules(NiaService service) {
		return service.dividendSchedules;
	}

	static Map<ContractID, Object> getDividendHandlers(NiaService service) {
		return service.dividendHandlers;
	}

	public void destroy() {
		dividendSchedules.clear();
		dividendHandlers.clear();
	}
}
