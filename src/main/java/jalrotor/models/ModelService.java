package jalrotor.models;

import jalrotor.def.AccountSpec;
import jclient.AppContext;
import jfix.Ack;
import jfix.Handler;
import jfix.Message;
import jfix.Side;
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
		boolean sent = client.getConnection().send(request);
		if (!sent) {
			client.getConnection().forget(id);
		}
		return sent;
	}

	/**
	 * Deletes the account's model: its positions, then its cash, in the model's currency, go back to
	 * the core account, and the server deletes the model. The completion hears whether the server took it.
	 */
	public void deleteModel(final AccountSpec account, final Callback<Boolean> completion) {
		final AppContext client = AppContext.getInstance();
		client.getRequestQueue().submit(account, new Callback<portfolio.model.AccountModel>() {
			@Override
			public void execute(portfolio.model.AccountModel held) {
				final boolean[] refused = { false };
				AckListener positions = new AckListener() {
					@Override
					public void onAck(Ack ack) {
						refused[0] |= ack.getError() != null;
					}
				};
				for (app.AccountPosition position : held.getTransfers()) {
					refused[0] |= !transfer(new TransferRequest(account.account(), "Core", account.group(), position.getArticle(),
							Math.abs(position.getQuantity()), position.getMarkPrice(), position.getQuantity() > 0 ? Side.BUY : Side.SELL, 0), positions);
				}
				// the server answers in order: the positions' answers came before the cash's
				TransferRequest request = new TransferRequest(account.account(), "Core", account.group(), client.accountService().baseCurrency(), 0, 0);
				if (!transfer(request, new AckListener() {
					@Override
					public void onAck(Ack ack) {
						completion.execute(ack.getError() == null && !refused[0]);
					}
				})) {
					completion.execute(false);
				}
			}
		});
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
