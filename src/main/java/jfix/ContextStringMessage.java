/*
 * Outgoing message of type 53 that carries one string value under tag 6364.
 */
package jfix;

public class ContextStringMessage extends OutgoingMessage {

	private String value;

	public ContextStringMessage(String value) {
		this.value = value;
	}

	@Override
	public void encode(StringBuffer buffer) {
		addField(buffer, 6040, 53);
		addField(buffer, 6364, value);
	}

}
