package com.ib.nia.control.message;

/**
 * Notifies a service of a error; handled by the ErrorNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class ErrorNotifyMessage extends ExcludedMessage
{
}
