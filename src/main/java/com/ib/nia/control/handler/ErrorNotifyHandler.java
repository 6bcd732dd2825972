/*
 * Sends error notify messages through the inherited service-notification loop, which logs a
 * warning when one fails.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.ErrorNotifyMessage;

/**
 * Handler for error notify messages
 *
 */
public class ErrorNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return ErrorNotifyMessage.class;
  }

}
