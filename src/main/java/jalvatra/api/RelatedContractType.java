package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** How a related contract relates to its contract. */
@DontObfuscate
public interface RelatedContractType
{
}
