package com.ib.nia.control.message;

/**
 * Notifies a service of a stop; handled by the StopNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class StopNotifyMessage extends ExcludedMessage
{
}
