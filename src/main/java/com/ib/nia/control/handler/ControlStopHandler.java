/*
 * Stops the ControlContext singleton when a lifecycle message has type SHUTDOWN, and ignores every
 * other type; each message is logged at debug level before it is checked.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlContext;
import com.ib.nia.control.message.LifecycleMessage;
import com.ib.nia.control.message.Message;

/**
 * Lifecycle shutdown processor class.<br>
 * Stops the control context on shutdown.
 *
 */
public class ControlStopHandler implements MessageHandler {

  @Override
  public Class<?> getMessageClass() {
    return LifecycleMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      LogWriter.Debug(this, message);
      LifecycleMessage lcTask = (LifecycleMessage) message;
      if (ServiceNotifyHandler.debugMode) {
        break;
      }
      // Several SHUTDOWN messages in one batch call stop() once each.
      switch (lcTask.getType()) {
        case SHUTDOWN:
          ControlContext.getInstance().stop();
          break;
        default:
          break;
      }
    }
  }
}
