/*
 * Decides whether a click-triggered jump for the reward video ad is intercepted. It returns true
 * only after it has either dismissed the owner or set fallbackPending and sent it into
 * handlePlaybackFailure. With autoPlay true, only ads whose app info has open mode 1 are affected,
 * and a download ad also needs its package to be missing. With autoPlay false, skipEnabled alone
 * or an app-download ad alone is enough.
 */
package com.vivo.mobilead.unified.base.view.reward;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.util.JumpUtil;
import com.vivo.mobilead.util.PackageUtil;

class AdAutoPlayChecker implements JumpUtil.ClickInterceptor {
    final RewardVideoAdView owner;

    AdAutoPlayChecker(RewardVideoAdView host) {
        this.owner = host;
    }

    @Override
    public boolean intercept(AdItem ad, boolean autoPlay) {
        // A blocked owner lets every jump through without interception.
        if (owner.blocked) {
            return false;
        }

        if (autoPlay) {
            AppInfo appInfo = ad.getAppInfo();

            if (owner.skipEnabled && appInfo != null && appInfo.getOpenMode() == 1) {
                owner.dismiss(false);
                return true;
            }

            if (appInfo != null && appInfo.getOpenMode() == 1
                    && ad.isAppDownload()
                    && !PackageUtil.isInstalled(owner.hostContext, appInfo.getPackageName())) {
                owner.fallbackPending = true;
                owner.handlePlaybackFailure(false);
                return true;
            }
        } else {
            if (owner.skipEnabled) {
                owner.dismiss(false);
                return true;
            }

            if (ad.isAppDownload()) {
                owner.fallbackPending = true;
                owner.handlePlaybackFailure(false);
                return true;
            }
        }

        return false;
    }
}
