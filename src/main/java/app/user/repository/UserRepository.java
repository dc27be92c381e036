/*
 * Declares the persistence contract for user records: logins, check records, search and
 * fence-search history, and profiles. Records are keyed by user id, and checks and profiles also
 * by vin. Reads are Single values that emit one result or an error, and writes are Completable
 * values that report only success or failure.
 */
package app.user.repository;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;

import app.vehicle.model.KeyInfo;
import app.vehicle.model.ShortInfo;
import app.vehicle.model.VehicleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UserRepository {

    Single<List<ShortInfo>> getUserLogins();

    Single<KeyInfo> getUserCheck(String userId, String vin);

    Single<List<UserFenceSearchEntity>> getFenceSearches(String userId);

    Single<List<UserSearchEntity>> getUserSearches(String userId);

    Completable insertUserLogin(ShortInfo entity);

    Completable deleteUserSearch(String originAddr);

    Completable insertUserCheck(KeyInfo entity);

    Completable insertUserSearch(UserSearchEntity entity);

    Completable insertFenceSearch(UserFenceSearchEntity entity);

    Single<VehicleStatus> getUserProfile(String userId, String vin);

    Completable insertUserProfile(VehicleStatus profile);


}
