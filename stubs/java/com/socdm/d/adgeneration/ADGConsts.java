package com.socdm.d.adgeneration;

/** Stand-in for the ADG constants: the error codes the app's listeners tell apart. */
public class ADGConsts {
    public enum ADGErrorCode {
        NO_AD, NEED_CONNECTION, EXCEED_LIMIT
    }
}
