package talrenex;

import ji18n.Language;

/**
 * Holds a fixed label string and offers a static lookup of the localized TRANSFER text through
 * Language.
 */
final class LabelHolder
  {
    private final String label;

      static String transferLabel()
      {
        return Language.get("TRANSFER");
      }


      String getLabel()
      {
        return label;
      }

      LabelHolder(String s)
      {
        super();
        label = s;
      }
    }
