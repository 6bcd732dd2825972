package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Article;

/**
 * Told when a subscribed contract is resolved anew.
 */
public interface ContractCallback {

	void onContractUpdated(ContractID conid, Article contract);
}
