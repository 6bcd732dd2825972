package com.ib.nia.control.message;

/**
 * Notifies a service of a partial update; handled by the PartialUpdateNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class PartialUpdateNotifyMessage extends ExcludedMessage
{
}
