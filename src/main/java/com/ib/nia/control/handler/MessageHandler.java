package com.ib.nia.control.handler;

import com.ib.nia.control.message.Message;

/**
 * MessageHandler interface
 * <p>
 * Handles the messages of the class returned by getMessageClass().
 *
 */
public interface MessageHandler {

  /**
   * Handles the given messages
   */
  void handle(Message... messages);

  /**
   * Message class this handler accepts
   */
  Class<?> getMessageClass();
}
