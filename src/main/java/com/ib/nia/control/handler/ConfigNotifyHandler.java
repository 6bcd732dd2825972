/*
 * Routes config notify messages through the service-notification loop inherited from
 * ServiceNotifyHandler.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.ConfigNotifyMessage;

/**
 * Handler for config notify messages
 *
 */
public class ConfigNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return ConfigNotifyMessage.class;
  }

}
