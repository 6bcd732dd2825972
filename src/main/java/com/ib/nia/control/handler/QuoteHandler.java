/*
 * Applies incoming quotes to the reference store and spreads their effect through the model. A
 * quote counts only when its contract ID is subscribed on the quote's channel. It is then stored,
 * and the organizer is updated only if that channel is the contract's active price channel. The
 * mark price type decides what goes into the task manager's price store: a REALFORFROZENOPT quote
 * caches its own mark price, while a FROZEN quote on an option-like contract caches the
 * underlying's cached price under the option's ID. Afterwards non-derivative contracts and the
 * volatility-index underlyings of futures are subscribed, and a basket is recalculated directly
 * while any other contract refreshes every basket that contains it.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.QuoteMessage;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.refstore.BasketRelations;
import com.ib.nia.refstore.Channel;
import com.ib.nia.refstore.RefStore;

/**
 * <code>MessageHandler</code> implementation for processing <code>QuoteMessage</code>
 * messages.
 */
public class QuoteHandler implements MessageHandler {
	
	@Override
	public Class<QuoteMessage> getMessageClass() {
		return QuoteMessage.class;
	}
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		AppModel model = AppModel.getInstance();
		RefStore refStore = model.getRefStore();
		OrganizerManager organizer = model.getOrganizerManager();
		BasketRelations basketRel = refStore.getRelations().getBasketRelations();
		
		for (Message msg : msgs) {
			QuoteMessage quoteMsg = (QuoteMessage)msg;
			Channel source = quoteMsg.getChannel();
			Quote quote = quoteMsg.getQuote();
			ContractID conId = quote.getConid();
			MarkPriceType priceType = quote.markPriceType();
			boolean updated = false;

			// With skipFlag set no quote gets past this test, so inside the block every condition
			// that mentions testMode reduces to its other term.
			if ((!testMode) && (refStore.isSubscribed(conId, source))) {
				Contract contract = refStore.getContract(conId);
				
				if ((!testMode) && (priceType == MarkPriceType.REALFORFROZENOPT)) {
					double realPrice = quote.getMarkPrice();
					
					TaskManager.getInstance().getPriceStore().putPrice(conId, realPrice);
					refStore.updateQuote(quote, source);
					// For example, a quote arriving on one channel while the contract's price
					// channel is another is stored but leaves updated false, so the organizer is
					// not told.
					updated = source.equals(refStore.getPriceChannel(conId));
				} else if ((testMode) || (priceType == MarkPriceType.FROZEN)) {
    				// A contract missing from the store counts as a non-option and takes the plain
    				// path below.
    				boolean isOption = (testMode) || (contract == null) ? false
    					: contract.getAssetType().isLikeOption();
    				
    				if ((!testMode) && (isOption)) {
    					// Frozen option quotes take the underlying's cached price when it is known
    					ContractID underConId = ((OptionContract)contract).getDirectUnderlying().getConid();
    					// The cached price is looked up by the direct underlying's ID; null means
    					// none is cached yet.
    					Double underlyingPx = TaskManager.getInstance().getPriceStore().getPrice(underConId);
    					
    					if ((testMode) || underlyingPx == null) {
    						// Underlying price not available
    						refStore.updateQuote(quote, source);
    						updated = source.equals(refStore.getPriceChannel(conId));
    					} else {
    						// A NaN underlying price is not copied, but the quote is still stored.
    						if ((testMode) || !Double.isNaN(underlyingPx)) {
    							TaskManager.getInstance().getPriceStore().putPrice(conId, underlyingPx);
    						}
    						
    						refStore.updateQuote(quote, source);
    						updated = source.equals(refStore.getPriceChannel(conId));
    					}
    				} else {
		    			refStore.updateQuote(quote, source);
		    			updated = source.equals(refStore.getPriceChannel(conId));
					}
    			} else {
    				refStore.updateQuote(quote, source);
    				updated = source.equals(refStore.getPriceChannel(conId));
    			}

				// Synchronize with business model changes
				if (updated) {
					organizer.updateContract(conId);
				}
    			
    			// In effect, a known contract that is not a derivative gets subscribed.
    			if (((testMode) || (contract != null)) &&
    				(!testMode) && (!contract.isDerivative())) {
    				TaskManager.getInstance().subscribe(conId);
    			}
    				
				// Also subscribe a future's volatility index underlying
    			if ((testMode) || (contract != null)) {
					if ((!testMode) && (contract.getAssetType() == Contract.AssetType.FUT)) {
						// Only a future whose generic ultimate underlying is an index flagged as a
						// volatility index has that index subscribed.
						Contract underlying = contract.getGenericUltimateUnderlying();
						
						if ((!testMode) && (underlying.getAssetType() == Contract.AssetType.IND)) {
							if ((!testMode) && (((IndexContract)contract.getGenericUltimateUnderlying()).isVolatilityIndex())) {
								TaskManager.getInstance().subscribe(contract.getGenericUltimateUnderlying().getConid());
							}
						}
					}
    			}

				// A basket is recalculated as a whole
				if ((!testMode) && (contract != null)) {
			    	boolean isBasket = Contract.AssetType.BASKET.equals(contract.getAssetType());
					
			        if ((!testMode) && (isBasket)) {
			        	TaskManager.getInstance().recalculate(conId);
			        	// The continue skips the related-basket refresh below, since the basket
			        	// itself was just recalculated.
			        	continue;
	        		}
				}
				
				// Refresh the baskets related to this contract
		    	for (int ix = 0; ix < basketRel.getBasketCount(conId); ix++) {
		    		ContractID compoundConid = basketRel.getBasket(conId, ix).getConid();
		    		
		    		refStore.updateBasketPrice(compoundConid);
		    		organizer.updateContract(compoundConid);
		    		TaskManager.getInstance().recalculate(compoundConid);
		    		
		    		if (testMode)
		    			break;
		    	}
			}
			
			if (testMode)
				break;
		}
	}
}
