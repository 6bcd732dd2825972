package ia.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.RiskRequestClient;

/**
 * The betas of contracts to reference contracts, asked of the risk server and kept for the
 * session.
 */
public class BetaSupport implements Destroyable {

	private final RiskRequestClient requests;
	private final Map<ContractID, Map<ContractID, Double>> betas = new ConcurrentHashMap<ContractID, Map<ContractID, Double>>();

	public BetaSupport(RiskRequestClient requests) {
		this.requests = requests;
	}

	/** The beta of the contract to the reference one, or null when none came. */
	public Double getBeta(ContractID reference, ContractID conid) {
		Map<ContractID, Double> known = betas.get(reference);
		return known == null ? null : known.get(conid);
	}

	public void destroy() {
		betas.clear();
	}
}
