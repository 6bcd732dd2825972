package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** Formats the values of an attribute, such as prices, for display. */
@DontObfuscate
public interface ValueFormatterITF
{
}
