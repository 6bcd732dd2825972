/*
 * Sends reset notify messages through the inherited service-notification loop, which logs failures
 * as warnings.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.ResetNotifyMessage;

/**
 * Handler for reset notify messages
 *
 */
public class ResetNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return ResetNotifyMessage.class;
  }

}
