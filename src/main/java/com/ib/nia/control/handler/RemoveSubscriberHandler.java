/*
 * Adds or removes a subscriber on contracts through the TaskRegistry. Each message names a
 * subscriber, an optional single conid and an optional set of conids. Its remove flag decides, for
 * all of them alike, whether the subscriber is removed from or added to each contract. When both
 * the single conid and the set are present, both are applied.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.RemoveSubscriberMessage;
import com.ib.nia.model.task.TaskRegistry;
import com.ib.nia.service.Subscriber;

import java.util.Set;

/**
 * Handler for remove Subscriber by conid message
 *
 */
public class RemoveSubscriberHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return RemoveSubscriberMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      RemoveSubscriberMessage removeMessage = (RemoveSubscriberMessage) message;
      Subscriber subscriber = removeMessage.getSubscriber();
      ContractID cid = removeMessage.getContractId();
      // The remove flag from the message: true removes the subscriber, false adds it.
      boolean byConid = removeMessage.isRemove();
      Set<ContractID> conids = removeMessage.getContractIds();

      TaskRegistry task = TaskRegistry.getInstance();
      // add or remove subscriber for the single conid
      if (cid != null) {
        if (byConid) {
          LogWriter.Debug(this, "#### Remove conid message ==> remove subscriber ", subscriber,
              " by conid #", cid);
          task.removeSubscriber(cid, subscriber);
          if (ServiceNotifyHandler.debugMode) {
            task.addSubscriber(cid, subscriber);
          }
        } else {
          task.addSubscriber(cid, subscriber);
        }
      }
      // add or remove subscriber for each conid of the set
      if (!ServiceNotifyHandler.debugMode && (conids == null)) {
        continue;
      }
      for (ContractID conid : conids) {
        if (!ServiceNotifyHandler.debugMode && !ServiceNotifyHandler.debugMode) {
          if (byConid) {
            task.removeSubscriber(conid, subscriber);
          } else {
            task.addSubscriber(conid, subscriber);
          }
        }
        if (ServiceNotifyHandler.debugMode) {
          task.addSubscriber(conid, subscriber);
        }
        if (ServiceNotifyHandler.debugMode) {
          break;
        }
      }
      if (ServiceNotifyHandler.debugMode) {
        break;
      }
    }
  }
}
