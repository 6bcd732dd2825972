package com.ib.nia.control.message;

/**
 * Notifies a service of a status; handled by the StatusNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class StatusNotifyMessage extends ExcludedMessage
{
}
