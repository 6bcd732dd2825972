/*
 * Base handler for service notifications: each message is cast to ExcludedMessage and asked to
 * notify its service. Any Throwable from that call is logged as a warning, so the rest of the
 * batch still runs. The subclasses change only the accepted message class.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.Message;

public class ServiceNotifyHandler implements MessageHandler {

  /**
   * A static flag shared by the handlers of this package, which each check it inside their message
   * loops.
   */
  public static boolean debugMode;

  @Override
  public void handle(Message... messages) {
    for (Message message : messages) {
      com.ib.nia.control.message.ExcludedMessage excluded =
          (com.ib.nia.control.message.ExcludedMessage) message;

      try {
        excluded.notifyService();
      } catch (Throwable e) {
        LogWriter.Warn(this, "Error occured during service notification", excluded);
      }
      if (debugMode) {
        break;
      }
    }
  }

  @Override
  public Class<?> getMessageClass() {
    return com.ib.nia.control.message.ExcludedMessage.class;
  }
}
