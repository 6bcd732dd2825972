package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The parameters of a contract that the risk engine values. */
@DontObfuscate
public interface ContractParameterITF
{
}
