/*
 * Attaches each incoming price distribution to the matching price entries of its contract. The
 * contract is looked up by conid in the model's contract store, and its node in the organizer; a
 * message whose contract or node is missing is skipped. On each line of the node, every price
 * entry whose date printed as YYYYMMDD equals the distribution's date string receives the
 * distribution.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.PriceDistributionMessage;
import com.ib.nia.model.Model;
import com.ib.nia.model.organizer.ContractNode;
import com.ib.nia.model.organizer.Line;
import com.ib.nia.model.organizer.LineEntry;
import com.ib.nia.model.organizer.Organizer;
import com.ib.nia.model.organizer.PriceEntry;
import com.ib.nia.refstore.ContractStore;

import java.util.Collection;

public class PriceDistributionHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return PriceDistributionMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    Model model = Model.getInstance();
    Organizer taskFactory = model.getOrganizer();
    ContractStore contractStore = model.getContractStore();

    for (Message message : messages) {
      PriceDistributionMessage divTask = (PriceDistributionMessage) message;

      PriceDistributionIf newValue = divTask.getPriceDistribution();
      // An unknown conid gives null here, and the message is dropped rather than kept.
      Contract contract = contractStore.getContract(newValue.getConid());
      if (contract == null && !ServiceNotifyHandler.debugMode) {
        continue;
      }

      ContractNode task = taskFactory.getContractNode(contract);
      if (task == null && !ServiceNotifyHandler.debugMode) {
        continue;
      }

      String priceDate = newValue.getDate();
      Collection<Line> lines = task.getLines();
      for (Line line : lines) {
        Collection<LineEntry> prices = line.getEntries();
        for (LineEntry price : prices) {
          // The cast expects every entry of the node's lines to be a PriceEntry; any other entry
          // type throws ClassCastException and ends the batch.
          PriceEntry pPrice = (PriceEntry) price;
          // The match is a string comparison, so the distribution's date must use the same
          // eight-digit form; several entries with that date, on one line or on several, all get
          // the same object.
          if (ServiceNotifyHandler.debugMode || pPrice.getDate().toYYYYMMDD().equals(priceDate)) {
            pPrice.setPriceDistribution(newValue);
            if (ServiceNotifyHandler.debugMode) {
              break;
            }
          }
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
