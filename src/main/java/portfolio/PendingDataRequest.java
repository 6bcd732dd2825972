package portfolio;

import java.util.Map;
import java.util.Set;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callback;
import jclient.DataMap;
import portfolio.model.AccountModel;

/**
 * The request of one account's data among several: the reply joins the others' in the shared
 * results, on the event thread, and the last one hands them all to the target.
 */
class PendingDataRequest implements Callback<AccountModel> {
	final Object target;
	final Object context;
	final String key;
	final Set<String> pending;
	final Map<String, Object> results;

	PendingDataRequest(Object target, Object context, String key, Set<String> pending, Map<String, Object> results) {
		this.target = target;
		this.context = context;
		this.key = key;
		this.pending = pending;
		this.results = results;
	}

	/** Asks the server for the account's data. */
	void send() {
		PortfolioContext.getModelStore().load(new AccountSpec(key), this);
	}

	@Override
	public void execute(AccountModel model) {
		DataMap data = new DataMap();
		if (model != null) {
			data.put(key, model);
		}
		javax.swing.SwingUtilities.invokeLater(new ReceivedDataTask(this, data));
	}
}
