/*
 * Collapses a feedback scene label into one of two broader category labels, comparing against
 * string resources so the match follows the labels of the current locale.
 */
package mine.injector.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.galrato.module.mine.R;

public class FeedbackSceneMapper {

    public static final String mapScene(Context context, String scene) {
        String mappedScene = null;
        // Five page scenes (home, service, control, map, mine) all fall into the app category.
        if (TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_home)) ||
                TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_service)) ||
                TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_control)) ||
                TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_map)) ||
                TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_mine))) {
            mappedScene = context.getString(R.string.mine_feedback_scene_app);
        }else if (TextUtils.equals(scene, context.getString(R.string.mine_feedback_scene_vehicle_related))) {
            // Only the vehicle-related scene maps to the vehicle category.
            mappedScene = context.getString(R.string.mine_feedback_scene_vehicle);
        }
        // Unmatched or null scenes return null.
        return mappedScene;
    }
}
