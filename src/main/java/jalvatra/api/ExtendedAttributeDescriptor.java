package jalvatra.api;

import com.ib.jolt.util.DontObfuscate;

/**
 * Names one extended attribute of a contract and the class of its value.
 */
@DontObfuscate
public class ExtendedAttributeDescriptor<T>
{
   private final String name;
   private final Class<T> type;

   public ExtendedAttributeDescriptor(String name, Class<T> type)
   {
      this.name = name;
      this.type = type;
   }

   public String getName()
   {
      return name;
   }

   public Class<T> getType()
   {
      return type;
   }

   @Override
   public String toString()
   {
      return name;
   }
}
