package jfix;

import java.util.ArrayList;

/**
 * A list of conid/exchange pairs, as sent in one contract request.
 */
public class ArConidExchangePair extends ArrayList<ConidExchangePair> implements jxmlable.ListOfXmlables<ConidExchangePair> {

	private static final long serialVersionUID = 1L;

	public ArConidExchangePair() {
	}

	public ArConidExchangePair(int capacity) {
		super(capacity);
	}

	@Override
	public Class<? extends ConidExchangePair> getElementClass() {
		return ConidExchangePair.class;
	}

	/** The pairs are stored one element each, under their class's name. */
	@Override
	public String getElementName() {
		return null;
	}

	/** The number of pairs; 0 for null. */
	public static int size(ArConidExchangePair pairs) {
		return pairs == null ? 0 : pairs.size();
	}

	/** Appends the pairs from index from (inclusive) to to (exclusive): tag 6008 the conid, 207 the exchange. */
	public static void encode(StringBuffer buffer, ArConidExchangePair pairs, int from, int to) {
		for (int i = from; i < to; i++) {
			ConidExchangePair pair = pairs.get(i);
			buffer.append(6008).append('=').append(pair.getConid()).append('\u0001');
			if (pair.getExchange() != null) {
				buffer.append(207).append('=').append(pair.getExchange()).append('\u0001');
			}
		}
	}
}
