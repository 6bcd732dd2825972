package jfix;

import jclient.AppContext;

public class FixModelSummaryRequest extends OutgoingMessage {

	public String getRequestId() {
		return requestId;
	}

	private final FixModelSummaryRequest$DataType dataType;
	private final String name;
	/**
	 * The id is fixed at construction, so encoding the same request twice resends the same id.
	 */
	private final String requestId = "MS." + nextId();

	public FixModelSummaryRequest(final FixModelSummaryRequest$DataType dataType, final String name) {
		this.dataType = dataType;
		this.name = name;
	}

	@Override
	public void encode(StringBuffer msg) {
		addField(msg, 6040, 118);
		// The account id is read when encoding, not when the request is built.
		addField(msg, 1, AppContext.getInstance().getAccountManager().getAccountId());
		addField(msg, 6700, name);
		addField(msg, 6914, FixModelSummaryRequest$DataType._access$000(dataType));
		addField(msg, 6556, requestId);
	}

    @Override
    public String toString()
    {
        return requestId + "-" + name + "-" + dataType;
    }
}
