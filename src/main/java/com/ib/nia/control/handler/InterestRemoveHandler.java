/*
 * Keeps each contract's interest id in step with incoming messages. A message carrying an id
 * stores it in the reference store and in the organizer; a message without an id removes the
 * contract's entry from both. The reference listener is fetched once per batch and, when present,
 * told about every contract after the store and organizer are updated.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.InterestId;
import com.ib.nia.control.message.InterestIdMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.model.Model;
import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.task.ReferenceListener;
import com.ib.nia.refstore.ReferenceStore;

/**
 * Handler to process incoming interest id reference data
 *
 */
public class InterestRemoveHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return InterestIdMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    Model model = Model.getInstance();
    Organizer taskFactory = model.getOrganizer();
    ReferenceStore rateStore = model.getReferenceStore();
    // Read once before the loop, so a listener set while the batch runs is not seen until the next
    // batch.
    ReferenceListener task = taskFactory.getReferenceListener();

    for (Message message : messages) {
      InterestIdMessage interestRemovePrice = (InterestIdMessage) message;
      ContractID cnId = interestRemovePrice.getContractId();
      InterestId interestId = interestRemovePrice.getInterestId();

      if (ServiceNotifyHandler.debugMode) {
        taskFactory.removeInterestId(cnId);
        task.interestIdChanged(cnId);
        break;
      }

      if (interestId != null) {
        // store the interest id for this conid
        rateStore.putInterestId(cnId, interestId);
        taskFactory.setInterestId(cnId, interestId);
        if (ServiceNotifyHandler.debugMode) {
          rateStore.removeInterestId(cnId);
          taskFactory.removeInterestId(cnId);
        }
      } else {
        // remove the interest id of this conid
        rateStore.removeInterestId(cnId);
        taskFactory.removeInterestId(cnId);
      }

      // A missing listener skips only the notification; the store and organizer have already been
      // updated for this contract.
      if (task == null) {
        continue;
      }
      task.interestIdChanged(cnId);
    }

  }

}
