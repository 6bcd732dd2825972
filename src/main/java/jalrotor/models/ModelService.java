package jalrotor.models;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jfix.Ack;
import jfix.Handler;
import jfix.Message;
import jfix.TransferRequest;

/**
 * The client side of the server's models service: transfers into and out of an account's models,
 * each answered by an ack on the transfer's id (tag 6556).
 */
public class ModelService {

	/**
	 * Sends the transfer; the listener hears the server's ack. False when the transfer could not
	 * be sent, and the listener then hears nothing.
	 */
	public boolean transfer(TransferRequest request, final AckListener listener) {
		final AppContext client = AppContext.getInstance();
		final String id = String.valueOf(request.getTransferId());
		client.getConnection().expect(id, new Handler() {
			@Override
			public void handle(Message message) {
				// one answer a transfer: later messages under the number are an order's
				client.getConnection().forget(id);
				listener.onAck(Ack.of(message));
			}
		});
		return client.getConnection().send(request);
	}

	/**
	 * Deletes the account's model: its cash, in the model's currency, goes back to the core
	 * account. The completion hears whether the server took it.
	 */
	public void deleteModel(AccountSpec account, final Callback<Boolean> completion) {
		String currency = AppContext.getInstance().accountService().baseCurrency();
		TransferRequest request = new TransferRequest(account.account(), "Core", account.group(), currency, 0, 0);
		if (!transfer(request, new AckListener() {
			@Override
			public void onAck(Ack ack) {
				completion.execute(ack.getError() == null);
			}
		})) {
			completion.execute(false);
		}
	}
	/**
	 * The names of the models, from the overview of the default account: a line of each model's
	 * value (currency BASE). Null when the overview failed.
	 */
	public void requestNames(final ModelNamesListener listener) {
		final AppContext app = AppContext.getInstance();
		app.getRequestQueue().submit(new AccountSpec(app.session().getAccount()), new Callback<portfolio.model.AccountModel>() {
			@Override
			public void execute(portfolio.model.AccountModel overview) {
				if (overview.getSubAccounts().isEmpty()) {
					listener.onNames(null, null);
					return;
				}
				java.util.Set<String> names = new java.util.TreeSet<String>();
				for (jalrotor.SubAccount line : overview.getSubAccounts()) {
					if ("BASE".equals(line.getCurrency())) {
						names.add(line.getKey());
					}
				}
				listener.onNames(overview.getAccount().getAccountId(), names);
			}
		});
	}
}
