package jclient;

import java.util.Map;

import jalrotor.def.AccountSpec;

/**
 * Receives a value per account. It can stand where a callback of any map of values is asked for:
 * the entries that are keyed by account reach it as account values.
 */
@SuppressWarnings("rawtypes")
public interface AccountValuesCallback extends jalrotor.models.Callback {

	void execute(AccountValues values);

	@Override
	default void execute(Object value) {
		if (value == null || value instanceof AccountValues) {
			execute((AccountValues) value);
			return;
		}
		AccountValues values = new AccountValues();
		for (Object o : ((Map) value).entrySet()) {
			Map.Entry e = (Map.Entry) o;
			if (e.getKey() instanceof AccountSpec && e.getValue() instanceof Double) {
				values.put((AccountSpec) e.getKey(), (Double) e.getValue());
			}
		}
		execute(values);
	}
}
