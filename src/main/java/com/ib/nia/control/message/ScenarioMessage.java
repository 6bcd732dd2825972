package com.ib.nia.control.message;

import com.ib.nia.osa.ScenarioRequest;

/** A request to create, feed or drop a scenario's valuation task; handled by the ScenarioHandler. */
public class ScenarioMessage extends Message
{
    private final ScenarioRequest request;

    public ScenarioMessage(ScenarioRequest request)
    {
        this.request = request;
    }

    public ScenarioRequest getRequest()
    {
        return request;
    }
}
