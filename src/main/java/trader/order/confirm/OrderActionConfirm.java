package trader.order.confirm;

/**
 * What the user has confirmed for an order: the flags of the last confirmed action, and the kind
 * and scope of the action the order now asks for.
 */
public class OrderActionConfirm {
	private ConfirmFlags acceptedFlags;
	private int actionKind;
	private int actionScope;

	public ConfirmFlags getAcceptedFlags() {
		return acceptedFlags;
	}

	public void setAcceptedFlags(ConfirmFlags acceptedFlags) {
		this.acceptedFlags = acceptedFlags;
	}

	public int getActionKind() {
		return actionKind;
	}

	public int getActionScope() {
		return actionScope;
	}
}
