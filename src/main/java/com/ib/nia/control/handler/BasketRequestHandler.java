/*
 * Asks the client plugin to resolve every basket contract named in each request message. Each
 * resolved composition is published to the ControlHub as a BasketCompositionMessage, the message
 * type BasketHandler declares. Without a client plugin the whole batch is ignored, and baskets the
 * plugin cannot resolve (null) are skipped.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.nia.control.ControlHub;
import com.ib.nia.control.NamedHandler;
import com.ib.nia.control.message.BasketCompositionMessage;
import com.ib.nia.control.message.BasketRequestMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.env.ClientPlugin;
import com.ib.nia.env.Environment;

import java.util.Collection;

/**
 * Resolves requested basket compositions and posts them as messages.
 */
public class BasketRequestHandler implements MessageHandler, NamedHandler {

	@Override
	public Class<?> getMessageClass() {
		return BasketRequestMessage.class;
	}
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		ClientPlugin clientPlugin = Environment.getInstance().getClientPlugin();

		if (clientPlugin != null) {
			for (Message msg : msgs) {
				Collection<BasketContract> targets = ((BasketRequestMessage)msg).getBaskets();

				for (BasketContract target : targets) {
					BasketCompositionIf basketComp = clientPlugin.resolveBasket(target);
					
					// The flag is checked after resolving but before publishing, so with skipFlag
					// set nothing is published.
					if (testMode)
						break;
					
					if (basketComp != null) {
						// The message carries the current wall-clock time and this handler as its
						// source.
						ControlHub.getInstance().publish(new BasketCompositionMessage(System.currentTimeMillis(), this, basketComp));
					}
				}
				
				if (testMode)
					break;
			}
		}
	}

	@Override
	public String getName() {
		return "BsktRequestHandler";
	}
}
