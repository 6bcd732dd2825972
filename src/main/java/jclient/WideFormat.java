package jclient;

import java.text.DecimalFormat;

/**
 * A number format with as many digits as the value needs, up to the four decimals of the
 * client's formats.
 */
class WideFormat extends DecimalFormat {

    WideFormat() {
        super("#,##0.####");
    }
}
