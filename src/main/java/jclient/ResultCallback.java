package jclient;

/** Receives a symbol's tick data as account values. */
public interface ResultCallback extends TickDataCallback {
	void execute(AccountValueMap values);

	@Override
	default void execute(TickData data) {
		if (data == null || data instanceof AccountValueMap) {
			execute((AccountValueMap) data);
		} else {
			AccountValueMap values = new AccountValueMap();
			values.putAll(data);
			execute(values);
		}
	}
}
