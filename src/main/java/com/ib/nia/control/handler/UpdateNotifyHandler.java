/*
 * Sends update notify messages through the inherited service-notification loop;
 * PartialUpdateNotifyHandler extends this class.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.UpdateNotifyMessage;

/**
 * Handler for update notify messages
 *
 */
public class UpdateNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return UpdateNotifyMessage.class;
  }

}
