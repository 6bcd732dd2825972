package com.ib.nia.control.message;

/**
 * Notifies a service of a configuration change; handled by the ConfigNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class ConfigNotifyMessage extends ExcludedMessage
{
}
