/*
 * Lookup table from each ADGErrorCode ordinal to a small case number: EXCEED_LIMIT to 1,
 * NEED_CONNECTION to 2, NO_AD to 3. The array is sized to the enum's length at runtime, and any
 * other slot stays at 0.
 */
package jp.galrato.llc.shinomen1.ui;

import com.socdm.d.adgeneration.ADGConsts;

class AdErrorCodeMap {
    /**
     * For example, an error whose ordinal holds 3 selects the NO_AD case, and a 0 entry falls to
     * the default branch.
     */
    static final int[] $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode = new int[ADGConsts.ADGErrorCode.values().length];

    // each constant may be missing from the library version present at runtime
    static {
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.EXCEED_LIMIT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.NEED_CONNECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$socdm$d$adgeneration$ADGConsts$ADGErrorCode[ADGConsts.ADGErrorCode.NO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
