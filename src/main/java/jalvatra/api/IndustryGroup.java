package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The industry group a company belongs to. */
@DontObfuscate
public interface IndustryGroup
{
}
