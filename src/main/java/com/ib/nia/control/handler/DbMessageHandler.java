/*
 * Carries out database requests against the HistDb singleton and answers through ControlContext.
 * SAVE, DELETE and RENAME change the stored records and then, like a plain LIST request, send a
 * list reply for the request's folder, so the client sees the folder's updated names. READ instead
 * sends back the record it read. Each reply is addressed to the client taken from the request and
 * carries the ControlHub sender.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.ControlContext;
import com.ib.nia.control.ControlHub;
import com.ib.nia.control.message.DbMessage.DbMessageType;
import com.ib.nia.control.message.DbOperationMessage;
import com.ib.nia.control.message.Message;
import com.ib.nia.histdb.HistDb;
import com.ib.nia.service.DbRecord;

import java.util.List;

/**
 * Database request handler class; sends list and read replies.
 *
 */
public class DbMessageHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return DbOperationMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      DbOperationMessage dbMessage = (DbOperationMessage) message;

      if (ServiceNotifyHandler.debugMode) {
        break;
      }
      // The switch has no default, so any type without a case here does nothing.
      switch (dbMessage.getType()) {
        case SAVE:
          HistDb.getInstance().save(dbMessage.getData());
          sendList(dbMessage);
          break;
        case LIST:
          sendList(dbMessage);
          break;
        case DELETE:
          HistDb.getInstance().delete(dbMessage.getFolder(), dbMessage.getName());
          sendList(dbMessage);
          break;
        case RENAME:
          HistDb.getInstance().rename(dbMessage.getFolder(), dbMessage.getName(), dbMessage.getNewName());
          sendList(dbMessage);
          break;
        case READ:
          // A null record sends no reply, so a read of a missing name goes unanswered.
          DbRecord columns = HistDb.getInstance().read(dbMessage.getFolder(), dbMessage.getName());
          if (columns != null) {
            DbOperationMessage reply = DbOperationMessage.createReadReply(ControlHub.getInstance().getSender(),
                HistDb.getInstance(), columns, dbMessage.getClient(), DbMessageType.READ);
            ControlContext.getInstance().send(reply);
          }
          break;
      }
    }
  }

  /**
   * Reads the folder's names and sends them as a LIST reply; a null list sends nothing, while an
   * empty list is still sent.
   */
  private void sendList(DbOperationMessage dbMessage) {
    List<String> list = HistDb.getInstance().list(dbMessage.getFolder());
    if (list != null) {
      DbOperationMessage reply = DbOperationMessage.createListReply(ControlHub.getInstance().getSender(),
          HistDb.getInstance(), dbMessage.getFolder(), list, dbMessage.getClient(), DbMessageType.LIST);
      ControlContext.getInstance().send(reply);
    }
  }

}
