/*
 * ApiCallback receiver paired with AvatarView, reporting a name error, the saved name, gender and
 * birthday, and completion.
 */
package app.mine.contract;

import app.base.ApiCallback;

public interface ProfileCallback extends ApiCallback {

    void onProfileNameError();

    void onProfileSaved(String name,String gender,String birthday);

    void onProfileDone();

}
