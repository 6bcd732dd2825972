package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.AccountPosition;
import app.dependency.StatusEvent;
import app.dependency.ValueListener;

import jclient.Article;

/**
 * The model of one portfolio under analysis: its positions are bound to their contracts, the
 * contracts go into the session's contract dependencies, and each position's price set chain and
 * primary underlying are followed so their price sets reach the engine.
 */
public class ModelCalculator {

	private final JalvaTra engine;
	private final Map<ContractID, AccountPosition> positions = new HashMap<ContractID, AccountPosition>();
	private final Set<ContractID> followed = new HashSet<ContractID>();
	private final ValueListener<ContractID, StatusEvent> chainListener = new ValueListener<ContractID, StatusEvent>() {
		public void onValue(ContractID key, StatusEvent value) {
		}

		public void onError(ContractID key, String cause) {
			jutils.ChartUtils.log("IA: no price chain for " + key + ": " + cause);
		}
	};

	ModelCalculator(JalvaTra engine) {
		this.engine = engine;
	}

	public synchronized void addPosition(AccountPosition position) {
		ContractID conid = new ContractID(position.getConid());
		if (positions.put(conid, position) == null) {
			engine.refCache.resolve(conid.getConid());
			if (position.getArticle() != null) {
				contractUpdated(position.getArticle());
			}
		}
	}

	public synchronized void positionUpdated(AccountPosition position, Article contract) {
		positions.put(new ContractID(position.getConid()), position);
		if (contract != null) {
			position.setContract(contract);
			contractUpdated(contract);
		}
	}

	/** The contract is known: the engine can follow its prices now. */
	public synchronized void contractUpdated(Article contract) {
		ContractID conid = new ContractID(contract.getConid());
		engine.contracts.put(conid, contract);
		if (positions.containsKey(conid) && followed.add(conid)) {
			engine.tpsChain.addListener(conid, chainListener);
			engine.primaryUnd.addListener(conid, chainListener);
		}
	}

	public synchronized void dispose() {
		for (ContractID conid : positions.keySet()) {
			engine.tpsChain.release(conid, chainListener);
			engine.primaryUnd.release(conid, chainListener);
		}
		positions.clear();
		followed.clear();
	}
}
