/*
 * Declares insertion and lookup of KeyInfo check records keyed by user id and vin.
 */
package app.user.repository.dao;

import app.vehicle.model.KeyInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserCheckDao {
    Completable insertUserCheck(KeyInfo entity);

    Single<KeyInfo> getUserCheck(String userId, String vin);

}
