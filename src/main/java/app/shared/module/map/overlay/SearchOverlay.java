/*
 * Shows search results on an AMap as markers and moves the camera to them. Index i in markers
 * always pairs with index i in results, because addToMap adds markers in result order and
 * selection replaces entries in place with set. Selecting swaps a marker by destroying it and
 * adding a new one with the other icon; removeFromMap destroys every marker and resets the
 * selection.
 */
package app.shared.module.map.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.galrato.module.map.R;
import com.galrato.module.map.adapter.SearchMapListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果覆盖物：每个结果一个标记（tag "SearchPos"），选中的结果换成选中图标。
 * Markers keep the order of the list given to the constructor.
 */
public class SearchOverlay {

    public final AMap aMap;
    public final List<SearchMapListBean> results;
    public final List<Marker> markers = new ArrayList<>();
    /**
     * A value of -1 means no selection; selectPosition sets it and removeFromMap resets it.
     */
    public int selectedPosition = -1;

    public SearchOverlay(AMap aMap, List<SearchMapListBean> results) {
        this.aMap = aMap;
        // Copying keeps later changes to the caller's list from shifting positions against the
        // markers.
        this.results = new ArrayList<>(results);
    }

    public void addToMap() {
        for (int i = 0; i < results.size(); i++) {
            markers.add(addMarker(i, false));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
        selectedPosition = -1;
    }

    public void zoomToSpan() {
        if (results.isEmpty()) {
            return;
        }
        // A single point has no span to fit, so the camera centers on it at zoom 16 instead.
        if (results.size() == 1) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngOf(0), 16));
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < results.size(); i++) {
            builder.include(latLngOf(i));
        }
        // All points are included in one bounds box, and 100 is the padding passed to
        // newLatLngBounds around it.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    public void selectPosition(int position) {
        // Checked against markers rather than results, so a call before addToMap does nothing.
        if (position < 0 || position >= markers.size()) {
            return;
        }
        // The previous selection is first turned back to the normal icon; for example, selecting 2
        // and then 5 re-adds marker 2 unselected and marker 5 selected. Selecting the same
        // position again rebuilds that marker twice and leaves it selected.
        if (selectedPosition >= 0 && selectedPosition < markers.size()) {
            markers.get(selectedPosition).destroy();
            markers.set(selectedPosition, addMarker(selectedPosition, false));
        }
        markers.get(position).destroy();
        markers.set(position, addMarker(position, true));
        selectedPosition = position;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngOf(position), 16));
    }

    public void selectMarker(Marker marker) {
        // indexOf gives -1 for a marker not in this overlay, which selectPosition then ignores.
        selectPosition(markers.indexOf(marker));
    }

    public final LatLng latLngOf(int position) {
        LatLonPoint point = results.get(position).getPoiItem().getLatLonPoint();
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public final Marker addMarker(int position, boolean selected) {
        MarkerOptions options = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(selected ? R.drawable.map_icon_search_selected : R.drawable.map_icon_search_marker))
                .position(latLngOf(position))
                .draggable(false);
        Marker marker = aMap.addMarker(options);
        // Every marker gets the same tag object, so the tag shows that a marker belongs to this
        // overlay but not its position.
        marker.setObject("SearchPos");
        return marker;
    }
}
