/*
 * Sends stop notify messages through the inherited service-notification loop, which logs failures
 * as warnings.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.StopNotifyMessage;

/**
 * Handler for stop notify messages
 *
 */
public class StopNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return StopNotifyMessage.class;
  }

}
