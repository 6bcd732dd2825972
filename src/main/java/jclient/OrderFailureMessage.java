/*
 * A BaseMessage built from FIX parameter text for an order failure and tagged with the message
 * tag. Its UI is a property component created around this message.
 */
package jclient;

import jfix.BaseMessage;
import feature.messages.MessageUI;
import trader.common.tag.Tags;

class OrderFailureMessage extends BaseMessage {

	final OrderFailureHandler owner;

	public OrderFailureMessage(OrderFailureHandler owner, String fixParams) {
		super(null, fixParams, 2, Tags.MESSAGE_TAG.getValue(), null);
		this.owner = owner;
	}

	@Override
	protected MessageUI createUI() {
		return new OrderCreationFailedMgr$OrderCreationFailedMessageProperty$1(this);
	}
}
