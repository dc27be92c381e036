/*
 * Implements UserRepository by passing each call straight to a DAO taken from the shared
 * AppDatabase, with no logic, caching or threading of its own. Reads return RxJava Single values
 * and writes return Completable values just as the DAO builds them. Nothing runs until a caller
 * subscribes, and the caller picks the scheduler. The database given to the constructor is the
 * only state, and every DAO lookup goes through it at call time.
 */
package app.user.repository;

import com.galrato.basemodule.data.db.AppDatabase;
import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;
import com.galrato.basemodule.data.db.entity.UserSearchEntity;

import app.vehicle.model.KeyInfo;
import app.vehicle.model.ShortInfo;
import app.vehicle.model.VehicleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class UserDataRepository implements UserRepository {
    /**
     * Public and mutable, so assigning another database sends all later calls there.
     */
    public AppDatabase database;

    /**
     * Stored as given; a null database fails only on the first repository call, with a
     * NullPointerException when the DAO is looked up.
     */
    public UserDataRepository(AppDatabase database) {
        this.database = database;
    }

    @Override
    public Single<List<ShortInfo>> getUserLogins() {
        return database.userSearchDao().getUserLogins();
    }

    @Override
    public Single<KeyInfo> getUserCheck(String userId, String vin) {
        return database.userLoginDao().getUserCheck(userId, vin);
    }

    @Override
    public Single<List<UserFenceSearchEntity>> getFenceSearches(String userId) {
        return database.fenceSearchDao().getFenceSearches(userId);
    }

    @Override
    public Single<List<UserSearchEntity>> getUserSearches(String userId) {
        return database.digitalKeyDao().getUserSearches(userId);
    }

    @Override
    public Completable insertUserLogin(ShortInfo entity) {
        return database.userSearchDao().insertUserLogin(entity);
    }

    @Override
    public Completable deleteUserSearch(String userId) {
        return database.digitalKeyDao().deleteUserSearch(userId);
    }

    @Override
    public Completable insertUserCheck(KeyInfo entity) {
        return database.userLoginDao().insertUserCheck(entity);
    }

    @Override
    public Completable insertUserSearch(UserSearchEntity entity) {
        return database.digitalKeyDao().insertUserSearch(entity);
    }

    @Override
    public Completable insertFenceSearch(UserFenceSearchEntity entity) {
        return database.fenceSearchDao().insertFenceSearch(entity);
    }

    @Override
    public Single<VehicleStatus> getUserProfile(String userId, String vin) {
        return database.configDao().getUserProfile(userId, vin);
    }

    @Override
    public Completable insertUserProfile(VehicleStatus profile) {
        return database.configDao().insertUserProfile(profile);
    }
}
