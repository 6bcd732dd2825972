/*
 * Outgoing message of type 8 whose body holds only the message-type field.
 */
package jfix;

public class HeaderOnlyMessage extends OutgoingMessage {

	@Override
	public void encode(StringBuffer buffer) {
		addField(buffer, 6040, 8);
	}

}
