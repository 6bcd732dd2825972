/*
 * Forwards each security definition and combo received through the callback to the registry,
 * together with the binding fixed at construction, so the registry can tie the result to that
 * binding.
 */
package talrenex;

import jcomb.ComboDef;
import jcomb.SecurityDefCallback;
import elrelin.SecurityDefinition;

final class BindingCallback
    implements SecurityDefCallback
  {
    final TradeRegistry registry;
    final SecurityBinding bebinding;

    @Override
    public void onSecurityDef(SecurityDefinition security, ComboDef combo)
    {
      registry.handleSecurityDef(bebinding, security, combo);
    }

    BindingCallback(TradeRegistry registry1, SecurityBinding binding)
    {
      registry = registry1;
      bebinding = binding;
    }
  }
