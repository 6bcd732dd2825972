package jclient;

import torlerel.DividendInfo;

public class DividendSource {
    private DividendInfo dividendInfo;

    public DividendInfo getDividendInfo() {
        if (dividendInfo == null) {
            dividendInfo = new DividendInfo();
        }
        return dividendInfo;
    }
}
