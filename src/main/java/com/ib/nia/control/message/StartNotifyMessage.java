package com.ib.nia.control.message;

/**
 * Notifies a service of a start; handled by the StartNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class StartNotifyMessage extends ExcludedMessage
{
}
