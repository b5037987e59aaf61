/*
 * Callbacks for settings: version info, cache size with a loading type, and confirmation of cache
 * clearing.
 */
package com.norveren.app.personalcenter.contract;

import com.norveren.app.personalcenter.model.CheckVersionBean;

public interface VersionCheckView {
    void onClearCacheConfirmed();

    void showVersion(CheckVersionBean.ReturnMapBean bean);

    void onCacheSizeLoaded(String cacheSize, int loadingType);
}
