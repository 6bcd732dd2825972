package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The options embedded in a bond. */
@DontObfuscate
public interface Optionality
{
}
