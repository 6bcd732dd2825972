package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The risk figures of a contract under one scenario. */
@DontObfuscate
public interface ScenarioRiskMeasureITF
{
}
