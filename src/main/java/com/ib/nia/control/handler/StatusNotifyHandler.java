/*
 * Sends status notify messages through the inherited service-notification loop, which logs
 * failures as warnings.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.StatusNotifyMessage;

/**
 * Handler for status notify messages
 *
 */
public class StatusNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return StatusNotifyMessage.class;
  }

}
