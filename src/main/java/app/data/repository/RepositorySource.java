/*
 * Joins the local store, settings store and server interfaces into one type.
 */
package app.data.repository;

import app.user.repository.UserRepository;
import app.network.request.VehicleApi;
import app.prefs.UserPrefsStore;

public interface RepositorySource extends UserRepository, UserPrefsStore, VehicleApi {
}
