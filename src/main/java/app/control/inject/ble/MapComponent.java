/*
 * Injection entry points for the four map screens; DaggerMapComponent implements each overload by
 * delegating to its matching typed injection method.
 */
package app.control.inject.ble;

import com.galrato.module.map.ui.MapFavoritesActivity;
import com.galrato.module.map.ui.MapFragment;
import com.galrato.module.map.ui.MapSearchActivity;
import com.galrato.module.map.ui.MapSearchKeywordActivity;

public interface MapComponent {
    void inject(MapFragment mapFragment);
    void inject(MapSearchActivity mapSearchActivity);
    void inject(MapSearchKeywordActivity mapSearchKeywordActivity);
    void inject(MapFavoritesActivity mapFavoritesActivity);
}
