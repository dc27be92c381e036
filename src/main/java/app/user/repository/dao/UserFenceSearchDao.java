/*
 * Declares adding fence-search entries and reading back every entry stored for one user id.
 */
package app.user.repository.dao;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UserFenceSearchDao {
    Completable insertFenceSearch(UserFenceSearchEntity entity);

    Single<List<UserFenceSearchEntity>> getFenceSearches(String userId);
}
