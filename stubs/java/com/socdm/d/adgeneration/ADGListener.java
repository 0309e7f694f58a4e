package com.socdm.d.adgeneration;

/** Stand-in for the ADG banner listener: the callbacks ADG (stubs) reports to. */
public abstract class ADGListener {
    public abstract void onReceiveAd();

    public abstract void onFailedToReceiveAd(ADGConsts.ADGErrorCode code);

    public abstract void onClickAd();
}
