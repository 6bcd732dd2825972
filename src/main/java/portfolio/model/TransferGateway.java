package portfolio.model;

import jclient.AppContext;
import jfix.TransferRequest;

/** Sends the transfers of the model pages to the server. */
final class TransferGateway {
	private static final TransferGateway INSTANCE = new TransferGateway();

	static TransferGateway getInstance() {
		return INSTANCE;
	}

	void send(TransferRequest request) {
		AppContext.getInstance().sendTransfer(request);
	}
}
