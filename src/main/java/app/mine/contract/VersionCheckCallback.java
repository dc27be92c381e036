/*
 * ApiCallback receiver paired with VersionCheckView that is given a NewVersionBean describing the
 * version.
 */
package app.mine.contract;

import com.galrato.basemodule.data.network.model.NewVersionBean;

import app.base.ApiCallback;

public interface VersionCheckCallback extends ApiCallback {

    void onVersionReceived(NewVersionBean version);

}
