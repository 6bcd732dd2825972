package com.ib.nia.control.message;

/**
 * Notifies a service of a pause; handled by the PauseNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class PauseNotifyMessage extends ExcludedMessage
{
}
