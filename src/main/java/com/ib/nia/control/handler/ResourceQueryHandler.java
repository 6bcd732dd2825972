/*
 * Forwards resource queries to the TWS connection held by the AppModel, choosing the request by
 * query type. Contract and index-volatility queries honour the message's release flag and either
 * release or request. Volatility curve, volatility calculation and ATM volatility calculation
 * queries are always requests. Without a connection the whole batch is dropped, and with
 * HandlerFlags.skipFlag set no message is forwarded.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.ResourceQueryMsg;
import com.ib.nia.env.TwsConnection;
import com.ib.nia.model.AppModel;
import com.ib.nia.refstore.Channel;

/**
 * Handles resource query messages by forwarding them to TWS.
 */
public class ResourceQueryHandler implements MessageHandler {
	
	@Override
	public Class<?> getMessageClass() {
		return ResourceQueryMsg.class;
	}

	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		TwsConnection feed = AppModel.getInstance().getTwsConnection();
		
		if (feed == null)
			return;
		
		for (Message msg : msgs) {
			ResourceQueryMsg msgWs = (ResourceQueryMsg)msg;
			Channel source = msgWs.getChannel();
			ContractID genericConId = msgWs.getConid();
			ResourceQueryMsg.ResourceQueryType queryType = msgWs.getQueryType();
			
			if (testMode)
				break;
			
			switch (queryType) {
			case CONTRACT:
				if (msgWs.isRelease()) {
					LogWriter.Debug(this, "#### #### Requesting TWS to release contract #", genericConId);
					feed.releaseContract(genericConId);
				} else {
					LogWriter.Debug(this, "#### #### Requesting contract #", genericConId, " from TWS");
					feed.requestContract(genericConId);
				}

				break;
			case IND_VOL_DATA:
				if (msgWs.isRelease()) {
					feed.releaseVolatilityData(genericConId, source);
				} else {
					feed.requestVolatilityData(genericConId, source);
				}
				
				break;
			// Keyed by the message expiration rather than the contract ID, and the release flag is
			// not consulted.
			case VOL_CURVE:
				feed.requestVolCurve(msgWs.getExpiration(), source);
				
				break;
			case VOL_CALC:
				feed.requestVolCalc(genericConId, source);
				
				break;
			case ATM_VOL_CALC:
				// The only request here sent without the message channel.
				feed.requestAtmVolCalc(genericConId);
				
				break;
			}
		}
	}
}
