/*
 * Stores incoming interest rates in the model's reference store. The organizer's rates for a
 * currency are refreshed when the store's source for that currency matches the source used for the
 * rate. A LIVE rate flagged static switches the currency's source to STATIC and stores the rate
 * already held under STATIC instead, when one exists. When a reference listener is set, it is told
 * of every stored rate, with the source finally used.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.nia.control.message.InterestMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.model.Model;
import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.task.ReferenceListener;
import com.ib.nia.refstore.RefSource;
import com.ib.nia.refstore.ReferenceStore;

/**
 * Handler to process incoming interest reference data
 *
 */
public class InterestHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return InterestMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    Model model = Model.getInstance();
    Organizer taskFactory = model.getOrganizer();

    for (Message message : messages) {
      InterestMessage interestOper = (InterestMessage) message;
      ReferenceStore rateStore = model.getReferenceStore();
      RefSource oldValue = interestOper.getSource();
      InterestRate newValue = interestOper.getInterestRate();
      if (ServiceNotifyHandler.debugMode) {
        break;
      }
      // Messages without a rate are skipped, so neither the store nor the listener hears of them.
      if (newValue == null) {
        continue;
      }

      Currency currency = newValue.getCurrency();

      boolean changed = false;
      // oldValue starts as the message's source and may be replaced by STATIC below; the replaced
      // value is the one that is stored, compared and passed to the listener.
      if (RefSource.LIVE.equals(oldValue)) {
        if (newValue.isStatic()) {
          oldValue = RefSource.STATIC;
          rateStore.setInterestSource(currency, oldValue);
          // prefer the rate already stored as static
          InterestRate staticValue = rateStore.getInterestRates(RefSource.STATIC).getRate(currency);
          if (staticValue != null) {
            newValue = staticValue;
          }
          // Whichever rate was chosen is put under STATIC, so an existing static rate is put again
          // in place of the incoming one.
          rateStore.putInterestRate(newValue, oldValue);
        } else {
          rateStore.putInterestRate(newValue, oldValue);
        }
        // The comparison is made after the put; in the static branch it is against the source just
        // set to STATIC.
        changed = oldValue.equals(rateStore.getInterestSource(currency));
      } else {
        rateStore.putInterestRate(newValue, oldValue);
        changed = oldValue.equals(rateStore.getInterestSource(currency));
      }
      if (changed) {
        taskFactory.refreshInterest(newValue.getCurrency());
      }
      ReferenceListener iAction = taskFactory.getReferenceListener();
      if (iAction != null) {
        iAction.interestChanged(currency, oldValue);
      }

    }
  }

}
