/*
 * Stores each incoming dividend in the model's reference store under the source the message names.
 * It refreshes the organizer's dividend for that contract only when that source is the one the
 * store reports for the contract after the put. The organizer's reference listener, if one is set,
 * is then told of the change, so it runs after both the store and the refresh.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.dividend.DividendIf;
import com.ib.nia.control.message.DividendMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.model.Model;
import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.task.ReferenceListener;
import com.ib.nia.refstore.RefSource;
import com.ib.nia.refstore.ReferenceStore;

/**
 * Processing incoming dividend reference data.
 *
 */
public class DividendHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return DividendMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    Model model = Model.getInstance();
    Organizer pathFactory = model.getOrganizer();

    for (Message message : messages) {
      DividendMessage divTask = (DividendMessage) message;
      ReferenceStore divStore = model.getReferenceStore();
      // Despite the name, this holds the source of the new dividend; the same value is passed to
      // the listener below.
      RefSource oldValue = divTask.getSource();
      DividendIf newValue = divTask.getDividend();

      divStore.putDividend(newValue, divTask.getSource());

      // The check runs after the put, so a dividend from a source that is not the contract's
      // current source is still stored but causes no refresh.
      if (oldValue.equals(divStore.getDividendSource(newValue.getContractId()))) {
        pathFactory.refreshDividend(newValue.getContractId());
      }

      ReferenceListener dAction = pathFactory.getReferenceListener();
      if (ServiceNotifyHandler.debugMode) {
        break;
      }

      if (dAction != null) {
        dAction.dividendChanged(newValue.getContractId(), oldValue);
      }
    }
  }

}
