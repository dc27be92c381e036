/*
 * Declares one injection method per settings activity, eleven in all, each taking that activity as
 * its only argument and returning nothing.
 */
package app.settings.di;

import com.galrato.module.settings.ui.address.AddressSetActivity;
import com.galrato.module.settings.ui.message.BatteryRemindActivity;
import com.galrato.module.settings.ui.message.MessageSetActivity;
import com.galrato.module.settings.ui.security.ClearAccountActivity;
import com.galrato.module.settings.ui.security.device.DeviceManageActivity;
import com.galrato.module.settings.ui.security.password.ControlProtectActivity;
import com.galrato.module.settings.ui.security.password.ControlPwdSetActivity;
import com.galrato.module.settings.ui.security.password.ForgetControlPwdActivity;
import com.galrato.module.settings.ui.security.password.ForgetLoginPwdActivity;
import com.galrato.module.settings.ui.security.password.LoginPwdSetActivity;
import com.galrato.module.settings.ui.security.password.PrivacyProtectActivity;

/**
 * The parameter types tie each method to exactly one activity class, so an activity must go to its
 * own method, and adding a settings screen means adding a method here.
 */
public interface SettingsInjector {

    void injectAddressSet(AddressSetActivity activity);

    void injectBatteryRemind(BatteryRemindActivity activity);

    void injectMessageSet(MessageSetActivity activity);

    void injectClearAccount(ClearAccountActivity activity);

    void injectDeviceManage(DeviceManageActivity activity);

    void injectControlProtect(ControlProtectActivity activity);

    void injectControlPwdSet(ControlPwdSetActivity activity);

    void injectForgetControlPwd(ForgetControlPwdActivity activity);

    void injectForgetLoginPwd(ForgetLoginPwdActivity activity);

    void injectLoginPwdSet(LoginPwdSetActivity activity);

    void injectPrivacyProtect(PrivacyProtectActivity activity);
}
