/*
 * Sends resume notify messages through the inherited service-notification loop, which logs
 * failures as warnings.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.ResumeNotifyMessage;

/**
 * Handler for resume notify messages
 *
 */
public class ResumeNotifyHandler extends ServiceNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return ResumeNotifyMessage.class;
  }

}
