package com.ib.nia.control.message;

/**
 * Notifies a service of a update; handled by the UpdateNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class UpdateNotifyMessage extends ExcludedMessage
{
}
