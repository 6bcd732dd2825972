/*
 * Receives contract callbacks for one instrument of a subscription handler. A resolved contract
 * becomes a formatted contract-name reply, and a not-required notice is passed on to the parent.
 */
package ixnorel;

class SubscriptionListener implements jhmds.ContractCallback
{
	final jclient.Article instrument;
	final SubscriptionHandler parent;
	SubscriptionListener(SubscriptionHandler parent, jclient.Article instrument)
	{
		this.parent = parent;
		this.instrument = instrument;
	}

	@Override public void onContract(jclient.Article contract)
	{
		// Quote and depth requests use the lowercased PRIMARY tag name and any other request uses
		// SECONDARY. Non-stock symbols get "@" plus the resolved exchange appended.
		String contextName = parent.request instanceof QuoteRequest ? trader.common.tag.ChainTags.PRIMARY.getName().toLowerCase() : parent.request instanceof DepthRequest ? trader.common.tag.ChainTags.PRIMARY.getName().toLowerCase() : trader.common.tag.ChainTags.SECONDARY.getName().toLowerCase();
		parent.reply(MessageTemplates.CONTRACT_NAME.format(new String[]{instrument.getSecType().getCode(), contextName, contextName, contract.getSecType().getName().toLowerCase(), contract.getSymbol() + (contract.getSecType() != jfix.SecType.STOCK ? "@" + parent.getConnection().getExchangeResolver().resolve(contract) : "")}));
	}

	@Override public void onIndicativeContractNotRequired()
	{
		parent.onContractNotRequired(instrument);
	}

	@Override public void onContractId(String cid)
	{
	}
}
