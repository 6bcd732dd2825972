/*
 * Handles partial update notify messages in the same way as update notify messages, through the
 * inherited service-notification loop; only the accepted message class differs.
 */
package com.ib.nia.control.handler;

import com.ib.nia.control.message.Message;
import com.ib.nia.control.message.PartialUpdateNotifyMessage;

/**
 * Handler for partial update notify messages
 *
 */
public class PartialUpdateNotifyHandler extends UpdateNotifyHandler {

  @Override
  public Class<?> getMessageClass() {
    return PartialUpdateNotifyMessage.class;
  }

  @Override
  public void handle(Message... messages) {
    super.handle(messages);
  }

}
