package jfix;

import jalrotor.def.AccountSpec;

/**
 * A subscribe or unsubscribe request of the client for the data of an account. Each request
 * takes its own request id, made from its type code.
 */
public abstract class AccountMessage extends OutgoingMessage {

	private final AccountSpec acctSpec;
	private final boolean subscribe;
	private final String reqId;

	/** A subscribe request. */
	protected AccountMessage(String typeCode, AccountSpec acctSpec) {
		this(typeCode, acctSpec, true);
	}

	protected AccountMessage(String typeCode, AccountSpec acctSpec, boolean subscribe) {
		this.acctSpec = acctSpec;
		this.subscribe = subscribe;
		this.reqId = ExecControl.nextId(typeCode);
	}

	public AccountSpec getAcctSpec() {
		return acctSpec;
	}

	/** True to subscribe, false to end the subscription. */
	public boolean isSubscribe() {
		return subscribe;
	}

	public String getReqId() {
		return reqId;
	}

	/** Writes to the log what the request asks for. */
	public abstract void logSubscription();
}
