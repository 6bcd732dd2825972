package com.ib.nia.control.message;

/**
 * Notifies a service of a reset; handled by the ResetNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class ResetNotifyMessage extends ExcludedMessage
{
}
