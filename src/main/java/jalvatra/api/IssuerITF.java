package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The issuer of a bond. */
@DontObfuscate
public interface IssuerITF
{
}
