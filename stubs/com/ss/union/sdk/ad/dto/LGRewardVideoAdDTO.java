// Stand-in for the ad SDK's reward-video request, which can't be had here.
package com.ss.union.sdk.ad.dto;

import android.content.Context;

public class LGRewardVideoAdDTO {
    public Context context;
    public String codeID;
    public String userID;
    public int videoPlayOrientation;
    public boolean isExpressAd;
}
