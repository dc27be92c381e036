/*
 * Declares adding a search entry, listing every entry for a user id, and deleting all entries for
 * a user id.
 */
package app.user.repository.dao;

import com.galrato.basemodule.data.db.entity.UserSearchEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface UserSearchDao {
    Completable insertUserSearch(UserSearchEntity entity);

    Single<List<UserSearchEntity>> getUserSearches(String userId);

    Completable deleteUserSearch(String userId);
}
