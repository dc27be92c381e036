/*
 * Declares one injection entry point per screen of the mine module: fourteen methods, each taking
 * a single activity or fragment from the about, bind, feedback, garage, message, person or share
 * packages. A screen is served only if it has a method here, so a new screen needs its own entry
 * point added before its members can be filled.
 */
package app.mine.di;

import com.galrato.module.mine.ui.about.AboutUsActivity;
import com.galrato.module.mine.ui.bind.BindActivity;
import com.galrato.module.mine.ui.bind.FirstBindActivity;
import com.galrato.module.mine.ui.feedback.CommonProblemFragment;
import com.galrato.module.mine.ui.feedback.FeedbackFragment;
import com.galrato.module.mine.ui.feedback.FeedbackHistoryFragment;
import com.galrato.module.mine.ui.garage.AddShareActivity;
import com.galrato.module.mine.ui.garage.BleSetActivity;
import com.galrato.module.mine.ui.garage.GarageDetailActivity;
import com.galrato.module.mine.ui.garage.MyGarageActivity;
import com.galrato.module.mine.ui.message.MessageActivity;
import com.galrato.module.mine.ui.message.MessagePageFragment;
import com.galrato.module.mine.ui.person.ProfileEditActivity;
import com.galrato.module.mine.ui.share.ShareHistoryActivity;

/**
 * Every method returns void, so its effect lies in what it does to the screen instance passed in,
 * not in a returned value.
 */
public interface MineComponent {

    void injectAboutUs(AboutUsActivity aboutUsActivity);

    void injectAddShare(AddShareActivity addShareActivity);

    void injectBind(BindActivity bindActivity);

    void injectFirstBind(FirstBindActivity firstBindActivity);

    /**
     * The three feedback fragments each get their own entry point: common problems, the feedback
     * form, and feedback history.
     */
    void injectCommonProblem(CommonProblemFragment commonProblemFragment);

    void injectFeedback(FeedbackFragment feedbackFragment);

    void injectFeedbackHistory(FeedbackHistoryFragment feedbackHistoryFragment);

    void injectGarageDetail(GarageDetailActivity garageDetailActivity);

    void injectMyGarage(MyGarageActivity myGarageActivity);

    /**
     * Message screens have two entry points, one for the activity and one for each
     * MessagePageFragment instance.
     */
    void injectMessage(MessageActivity messageActivity);

    void injectMessagePage(MessagePageFragment messagePageFragment);

    void injectProfileEdit(ProfileEditActivity profileEditActivity);

    void injectShareHistory(ShareHistoryActivity shareHistoryActivity);

    /**
     * BleSetActivity belongs to the garage package, like AddShare, GarageDetail and MyGarage, even
     * though it is listed last.
     */
    void injectBleSet(BleSetActivity bleSetActivity);
}
