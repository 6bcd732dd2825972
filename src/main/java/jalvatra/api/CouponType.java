package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/** The kind of coupon a bond pays. */
@DontObfuscate
public interface CouponType
{
}
