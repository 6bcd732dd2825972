/*
 * Turns each basket composition message into a BasketContract, swaps it into the basket store and
 * organizer, and then refreshes everything derived from that basket. For each message the legs are
 * copied into new SecLeg and CashLeg objects. The previous basket for the same contract ID is
 * looked up before the store is overwritten and is released afterwards. Services are notified only
 * once the store reports the new basket resolved, and then the reference store, organizer and task
 * manager are refreshed for that ID in that order. When HandlerFlags.skipFlag is set, store
 * changes are skipped and each loop stops after its first pass.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.message.BasketCompositionMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.model.AppModel;
import com.ib.nia.model.organizer.OrganizerManager;
import com.ib.nia.model.task.TaskManager;
import com.ib.nia.refstore.BasketStore;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.service.Service;

public class BasketHandler implements MessageHandler {

	@Override
	public Class<?> getMessageClass() {
		return BasketCompositionMessage.class;
	}
	
	@Override
	public void handle(Message... msgs) {
		final boolean testMode = HandlerFlags.skipFlag;
		AppModel model = AppModel.getInstance();
		BasketStore basketRef = model.getBasketStore();
		RefStore refStore = model.getRefStore();
		OrganizerManager organizer = model.getOrganizerManager();
		
		for (Message msg : msgs) {
			BasketCompositionIf basketComp = ((BasketCompositionMessage)msg).getComposition();
			ContractID conId = basketComp.getConid();
			// The array is sized from the composition's leg count; with skipFlag set only index 0
			// is filled and the remaining slots stay null.
			BasketContract.SecLeg[] secLegs = new BasketContract.SecLeg[basketComp.getSecurityLegNo()];
			
			for (int ix = 0; ix < secLegs.length; ix++) {
				BasketCompositionIf.SecLegIf secLegIf = basketComp.getSecurityLeg(ix);
				secLegs[ix] = new BasketContract.SecLeg(secLegIf.getConid(), secLegIf.getQuantity());
				
				if (testMode)
					break;
			}
			
			BasketCompositionIf.CashLegIf cashLegIf = basketComp.getCashLeg();
			Currency cashCur = cashLegIf.getCurrency();
			BasketContract.CashLeg cashLeg = new BasketContract.CashLeg(cashCur, cashLegIf.getQuantity());
			BasketContract basketContract = new BasketContract(conId, basketComp.getSymbol(), cashCur, cashLeg, secLegs);
			
			basketContract.setCustomSymbol(basketComp.getCustomSymbol());
			
			// Read before putBasket so the basket being replaced can still be released below.
			BasketContract old = basketRef.getBasket(conId);
			
			if (!testMode) {
				basketRef.putBasket(basketContract);
				organizer.addBasket(basketContract);
				
				if (old != null) {
					refStore.releaseBasket(old);
				}
			}
			
			// Resolution is checked on the new basket, so services hear of it only when the store
			// considers it resolved.
			if (basketRef.isResolved(basketContract)) {
            	notifyServices(basketContract, refStore);
            }
			
			// Runs whether or not services were notified, so the cached basket state for this ID
			// is reset on every composition.
			refStore.resetBasket(conId);
			organizer.updateContract(conId);
			TaskManager.getInstance().recalculate(conId);
			
			if (testMode)
				break;
		}
	}
	
	private void notifyServices(BasketContract basketContract, RefStore refStore) {
		final boolean testMode = HandlerFlags.skipFlag;
		ContractID conId = basketContract.getConid();
		
		// Services are fetched only when the store reports some for this contract ID; with
		// skipFlag set they are fetched anyway and only the first one is notified.
		if ((testMode) || (refStore.hasServices(conId))) {
			for (Service service : refStore.getServices(conId)) {
				refStore.notifyBasket(basketContract, service);
				
				if (testMode)
					break;
			}
		}
	}
}
