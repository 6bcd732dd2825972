package com.ib.nia.control.message;

/**
 * Notifies a service of a resume; handled by the ResumeNotifyHandler. Each service's message
 * supplies notifyService.
 */
public abstract class ResumeNotifyMessage extends ExcludedMessage
{
}
