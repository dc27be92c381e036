/*
 * Declares reading the VehicleStatus profile stored for a user id and vin, and saving one.
 */
package app.user.repository.dao;

import app.vehicle.model.VehicleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserProfileDao {
    Single<VehicleStatus> getUserProfile(String userId, String vin);

    Completable insertUserProfile(VehicleStatus profile);
}
