package portfolio.model;

import jalrotor.models.AckListener;
import jclient.AppContext;
import jfix.Ack;
import jfix.TransferRequest;
import jutils.ChartUtils;
import portfolio.PortfolioHost;

/** Sends the transfers of the model pages to the server; the open portfolio page shows each once the server has it, or why it was refused. */
final class TransferGateway {
	private static final TransferGateway INSTANCE = new TransferGateway();

	static TransferGateway getInstance() {
		return INSTANCE;
	}

	void send(final TransferRequest request) {
		AppContext.getInstance().accountService().modelService().transfer(request, new AckListener() {
			@Override
			public void onAck(Ack ack) {
				if (ack.getError() != null) {
					ChartUtils.logWarning("Transfer %s refused: %s", new Object[] { request, ack.getError() });
				}
				PortfolioHost.reloadOpen(ack.getError() == null ? null : "Transfer refused: " + ack.getError());
			}
		});
	}
}
