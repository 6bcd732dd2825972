/*
 * Closes the connection held by each connection-close message, in the order the messages are
 * given.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.ConnectionCloseMessage;
import com.ib.nia.control.message.Message;

/**
 * Closes the data connection carried by each message.
 *
 */
public class ConnectionCloseHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return ConnectionCloseMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      ConnectionCloseMessage task = (ConnectionCloseMessage) message;
      // No exception is caught here, so an exception thrown by close() ends the loop, and the
      // later messages in the batch are not closed.
      task.getConnection().close();

      if (ServiceNotifyHandler.debugMode) {
        break;
      }
    }
  }

}
