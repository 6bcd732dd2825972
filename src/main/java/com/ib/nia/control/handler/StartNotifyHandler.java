/*
 * Sends start notify messages through the inherited service-notification loop, which logs failures
 * as warnings.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.StartNotifyMessage;

/**
 * Handler for start notify messages
 *
 */
public class StartNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return StartNotifyMessage.class;
  }

}
