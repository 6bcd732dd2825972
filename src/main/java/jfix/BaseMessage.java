package jfix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A server message in tag=value form (fields separated by SOH) that holds a list of legs. The text
 * is parsed when the legs are first asked for: the tags that applyTag takes describe the message,
 * the others fill the legs (a tag seen twice starts the next leg), and the tags that
 * isTagRelevant names are also kept per group, the group being the key made from the last
 * exchange (tag 100).
 *
 * @param <E> the legs
 * @param <M> the message type itself
 * @param <K> the group key
 */
public abstract class BaseMessage<E, M extends BaseMessage<E, M, K>, K> implements jutils.Message {

	private static final char SEPARATOR = '\u0001';
	private static final int SYMBOL_TAG = 55;
	private static final int EXCHANGE_TAG = 100;

	private String text;
	private String key;
	private List<E> entries;

	protected BaseMessage() {
	}

	/** A message of the given text: a tag=value string, or just the tag of the message. */
	public BaseMessage(String text) {
		this.text = text;
	}

	public BaseMessage(String msgTag, List<E> entries) {
		this.text = msgTag;
		this.entries = new ArrayList<E>(entries);
	}

	/** A new, empty message of the same type. */
	protected abstract M createEmpty();

	/** The leg read from the fields; groups holds the leg's fields per group. */
	protected abstract E newLeg(FieldReader reader, M message, Map<K, FieldReader> groups);

	/** The group key of an exchange. */
	protected abstract K createKey(String exchange);

	/** The legs as an array. */
	public abstract E[] getLegs();

	/** Whether the parsed legs are kept, rather than parsed again on each request. */
	protected boolean isCacheable() {
		return true;
	}

	/** Whether the message is a repeating group inside another message. */
	protected boolean isRepeating() {
		return false;
	}

	/** Whether the tag is kept per group. */
	protected boolean isTagRelevant(int tag) {
		return false;
	}

	/** Whether the group's fields are given to the leg. */
	protected boolean acceptsGroup(FieldReader group) {
		return true;
	}

	/** Takes a field that describes the whole message; false leaves it to the legs. */
	protected boolean applyTag(int tag, String value) {
		if (tag == SYMBOL_TAG && key == null) {
			key = value;
		}
		return false;
	}

	/** The message's key: its symbol, or its text when it has none. */
	public String getKey() {
		getEntries();
		return key != null ? key : text;
	}

	/** A message whose text gives no legs is disabled: nothing in it can be used. */
	public boolean isDisabled() {
		return getEntries().isEmpty();
	}

	public String describe() {
		return getKey();
	}

	/** The legs, parsed from the text on first use. */
	public List<E> getEntries() {
		if (entries == null || !isCacheable()) {
			List<E> parsed = parse();
			if (!isCacheable()) {
				return parsed;
			}
			entries = parsed;
		}
		return entries;
	}

	@SuppressWarnings("unchecked")
	private List<E> parse() {
		List<E> legs = new ArrayList<E>();
		if (text == null || text.indexOf('=') < 0) {
			return legs;
		}
		FieldReader leg = new FieldReader();
		Map<K, FieldReader> groups = new HashMap<K, FieldReader>();
		boolean empty = true;
		K group = null;
		for (String field : text.split(String.valueOf(SEPARATOR))) {
			int eq = field.indexOf('=');
			if (eq <= 0) {
				continue;
			}
			int tag;
			try {
				tag = Integer.parseInt(field.substring(0, eq).trim());
			} catch (NumberFormatException e) {
				continue;
			}
			String value = field.substring(eq + 1);
			if (tag == EXCHANGE_TAG) {
				group = createKey(value);
			}
			boolean relevant = isTagRelevant(tag);
			if (applyTag(tag, value) && !relevant) {
				continue;
			}
			if (relevant && group != null) {
				FieldReader g = groups.get(group);
				if (g == null) {
					groups.put(group, g = new FieldReader());
				}
				g.addField(tag, value);
				continue;
			}
			if (leg.containsKey(tag)) {
				legs.add(newLeg(leg, (M) this, accepted(groups)));
				leg = new FieldReader();
				groups = new HashMap<K, FieldReader>();
			}
			leg.addField(tag, value);
			empty = false;
		}
		if (!empty) {
			legs.add(newLeg(leg, (M) this, accepted(groups)));
		}
		return legs;
	}

	private Map<K, FieldReader> accepted(Map<K, FieldReader> groups) {
		Map<K, FieldReader> result = new HashMap<K, FieldReader>();
		for (Map.Entry<K, FieldReader> e : groups.entrySet()) {
			if (acceptsGroup(e.getValue())) {
				result.put(e.getKey(), e.getValue());
			}
		}
		return result;
	}

	@Override
	public String toString() {
		return text;
	}
}
