/*
 * Declares saving one ShortInfo login record and reading back every stored login.
 */
package app.user.repository.dao;

import app.vehicle.model.ShortInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UserLoginDao {
    Completable insertUserLogin(ShortInfo user);

    Single<List<ShortInfo>> getUserLogins();
}
