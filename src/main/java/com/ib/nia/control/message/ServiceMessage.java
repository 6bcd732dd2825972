package com.ib.nia.control.message;

import com.ib.nia.service.Service;

/** A service changed (or is removed); handled by the MessageSink. */
public class ServiceMessage extends Message
{
    private final Service service;
    private final boolean remove;

    public ServiceMessage(Service service, boolean remove)
    {
        this.service = service;
        this.remove = remove;
    }

    public Service getService()
    {
        return service;
    }

    public boolean isRemove()
    {
        return remove;
    }
}
