package ia.var;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.Destroyable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dependency.ContractDependencies;

import jclient.Article;

import var.VolatilityCache;

import calvarel.ia.PriceVarianceRelation;

/**
 * The VaR information of a risk session: the VaR data of contracts, and the price variance rule
 * that a contract's price varies with the root of its contract hierarchy (an option's or a
 * future's with its underlying index), learnt from the resolved contracts.
 */
public class VarInfo implements PriceVarianceRules, Destroyable {

	private final VarDataCache varData;
	private final ContractDependencies contracts;
	private final Map<ContractID, PriceVarianceRelation> relations = new ConcurrentHashMap<ContractID, PriceVarianceRelation>();

	public VarInfo(VolatilityCache volatilities, ContractDependencies contracts) {
		this.varData = new VarDataCache(volatilities);
		this.contracts = contracts;
	}

	public VarDataCache getVarData() {
		return varData;
	}

	public boolean hasRelation(ContractID conid) {
		return getRelation(conid) != null;
	}

	public PriceVarianceRelation getRelation(ContractID conid) {
		PriceVarianceRelation relation = relations.get(conid);
		if (relation == null) {
			Article contract = contracts.get(conid);
			Article root = contract == null ? null : contract.getRoot();
			if (root != null && root.getConid() != conid.getConid()) {
				relation = new PriceVarianceRelation(root.getConid());
				relations.put(conid, relation);
			}
		}
		return relation;
	}

	public void destroy() {
		relations.clear();
		varData.destroy();
	}
}
