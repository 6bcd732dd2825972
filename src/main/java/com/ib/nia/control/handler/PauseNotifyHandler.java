/*
 * Passes pause notify messages to the inherited service-notification loop for delivery.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.PauseNotifyMessage;

/**
 * Handler for pause notify messages
 *
 */
public class PauseNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return PauseNotifyMessage.class;
  }

}
