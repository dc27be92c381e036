/*
 * Caches one profile string for the pair of current user id and vin taken from SPHelper, backed by
 * SecureKeyDatabase rather than key-value storage. init goes through ensureLoaded, which keeps the
 * in-memory profile only when both ids match and otherwise queries the database; reload always
 * queries. onSave writes the profile together with its user and vin as a PersonalProfile record.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.components.implementation.db.SecureKeyDatabase;
import com.quariria.key.components.implementation.db.bean.PersonalProfile;
import com.quariria.key.tools.SPHelper;

public final class PersonalProfileCache extends BaseCache {
    public static PersonalProfileCache instance = new PersonalProfileCache();

    public static PersonalProfileCache getInstance() {
        return instance;
    }

    public String profile;
    public String userId;
    public String vin;

    public final PersonalProfileCache setProfile(String profile) {
        this.profile = profile;
        return this;
    }

    public final String getProfile() {
        return this.profile;
    }

    @Override
    public final BaseCache init(Context context) {
        return this.ensureLoaded(context);
    }

    @Override
    public final void onSave(Context context) {
        PersonalProfile profile = new PersonalProfile();
        profile.setProfile(this.profile);
        // The ids saved are those recorded by the last load, not whatever SPHelper holds now.
        profile.setUserId(this.userId);
        profile.setVin(this.vin);
        SecureKeyDatabase.getInstance().savePersonalProfile(profile);
    }

    @Override
    public final BaseCache reload(Context context) {
        return this.loadProfile(context);
    }

    private PersonalProfileCache loadProfile(Context context) {
        String userId = SPHelper.getIns(context).getUserId();
        String vinNO = SPHelper.getIns(context).getVinNO();
        this.userId = userId;
        this.vin = vinNO;
        PersonalProfile personalCache = SecureKeyDatabase.getInstance().queryPersonalProfile(userId, vinNO);
        // When the database has no record for this user and vin, the profile falls back to the
        // fixed default string shown.
        this.profile = personalCache != null ? personalCache.getProfile() : "11111111";
        return this;
    }

    public final PersonalProfileCache ensureLoaded(Context context) {
        String userId = SPHelper.getIns(context).getUserId();
        String vinNO = SPHelper.getIns(context).getVinNO();
        // Both ids must match to skip the query: the same user with a different vin still triggers
        // loadProfile.
        return userId.equals(this.userId) && vinNO.equals(this.vin) ? this : this.loadProfile(context);
    }
}
