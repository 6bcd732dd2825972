package jalrotor;

import jalrotor.def.AccountSpec;

import java.util.HashMap;
import java.util.Map;

/**
 * One account of an account message: its title, currency, spec, time and the raw values of the
 * other FIX tags, kept by tag number.
 */
public class Account implements AccountInfo {

	private final Map<Integer, String> fields = new HashMap<Integer, String>();
	private String title;
	private String currency;
	private AccountSpec spec;
	private Object time;

	/** The id of the account's spec, or its title while the spec is not known. */
	public String getAccountId() {
		return spec == null ? title : spec.getAccountId();
	}

	/** An account message lists the accounts that are open. */
	public boolean isOpen() {
		return true;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSpec(AccountSpec spec) {
		this.spec = spec;
	}

	/** The account's time, as decoded from its time code; null when the code was not understood. */
	public Object getTime() {
		return time;
	}

	public void setTime(Object time) {
		this.time = time;
	}

	public void setField9806(String value) {
		fields.put(9806, value);
	}

	public void setField9807(String value) {
		fields.put(9807, value);
	}

	public void setField9808(String value) {
		fields.put(9808, value);
	}

	public void setField9809(String value) {
		fields.put(9809, value);
	}

	public void setField9810(String value) {
		fields.put(9810, value);
	}

	public void setField6099(String value) {
		fields.put(6099, value);
	}

	public void setField6100(String value) {
		fields.put(6100, value);
	}

	public void setField9818(String value) {
		fields.put(9818, value);
	}

	public void setField6711(String value) {
		fields.put(6711, value);
	}

	public void setField9819(String value) {
		fields.put(9819, value);
	}

	public void setField9820(String value) {
		fields.put(9820, value);
	}

	public void setField6242(String value) {
		fields.put(6242, value);
	}

	public void setField6483(String value) {
		fields.put(6483, value);
	}

	public void setField6681(String value) {
		fields.put(6681, value);
	}

	public void setField6682(String value) {
		fields.put(6682, value);
	}

	public void setField6683(String value) {
		fields.put(6683, value);
	}

	public void setField6684(String value) {
		fields.put(6684, value);
	}

	public void setField6685(String value) {
		fields.put(6685, value);
	}

	public void setField6686(String value) {
		fields.put(6686, value);
	}

	public void setField6687(String value) {
		fields.put(6687, value);
	}

	public void setField6924(String value) {
		fields.put(6924, value);
	}

	public void setField6925(String value) {
		fields.put(6925, value);
	}

	public void setField6926(String value) {
		fields.put(6926, value);
	}

	public void setField8007(String value) {
		fields.put(8007, value);
	}

	public void setField6066(String value) {
		fields.put(6066, value);
	}
}
