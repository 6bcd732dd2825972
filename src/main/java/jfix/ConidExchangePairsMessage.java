/*
 * Outgoing message carrying a list of conid and exchange pairs. encode writes message type 51
 * under tag 6040, then every pair in the list from index 0 to its size.
 */
package jfix;

public class ConidExchangePairsMessage extends OutgoingMessage {

	private ArConidExchangePair pairs;

	public ConidExchangePairsMessage(ConidExchangePair pair)
    {
		// Creates an empty list first, so the single pair can then be appended to it.
		this(new ArConidExchangePair());
        pairs.add(pair);
	}

	public ConidExchangePairsMessage(ArConidExchangePair pairs) {
		this.pairs = pairs;
	}

	@Override
	public void encode(StringBuffer buffer) {
        addField(buffer, 6040, 51);
        ArConidExchangePair.encode(buffer, pairs, 0, ArConidExchangePair.size(pairs));
	}
}
