/*
 * Passes database replies to the client that asked for them: a LIST reply becomes an onList call
 * with the folder and its names, and a READ reply becomes an onRead call with the record data.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.DbOperationMessage;
import com.ib.nia.control.message.Message;

/**
 * Delivers database list and read replies to the requesting client.
 *
 */
public class DbWriteHandler implements MessageHandler {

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

      // Types with no case here, such as SAVE, fall through without effect.
      switch (dbMessage.getType()) {
        case LIST:
          dbMessage.getClient().onList(dbMessage.getFolder(), dbMessage.getNames());
          if (ServiceNotifyHandler.debugMode) {
            dbMessage.getClient().onRead(dbMessage.getData());
          }
          break;
        case READ:
          dbMessage.getClient().onRead(dbMessage.getData());
          break;
      }
    }
  }
}
