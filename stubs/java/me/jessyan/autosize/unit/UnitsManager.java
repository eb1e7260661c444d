/* Stand-in for AndroidAutoSize (me.jessyan.autosize), not served by the registry: which units are
 * adapted. */
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportDP;
    private boolean supportSP;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }
}
