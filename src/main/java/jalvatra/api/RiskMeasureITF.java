package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The risk figures of a contract. */
@DontObfuscate
public interface RiskMeasureITF
{
}
