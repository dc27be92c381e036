/*
 * Animates a WaveView's wave shift, water level and wave height: prepareAnimations builds three
 * property animators into one AnimatorSet kept in a field, startAnimations shows the wave and
 * plays that set, and stopAnimations ends it. If prepareAnimations has not run, startAnimations
 * only shows the wave.
 */
package app.traffic.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    public WaveView waveView;
    public AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
    }

    public void prepareAnimations(float waveShiftRatio, float waterLevelRatio) {
        final List<Animator> animatorList = new ArrayList<>();
        // ObjectAnimator calls the view's setter for this property name on each frame; with
        // waveShiftRatio 1f the shift runs from 0 to 1 every second, then restarts at 0.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, waveShiftRatio);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0f, waterLevelRatio);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animatorList.add(waterLevelAnim);

        // Height climbs from near zero to 0.05 over 5 s, then falls back over 5 s, so one full
        // swell takes 10 s.
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001f, 0.05f);
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ValueAnimator.REVERSE);
        amplitudeAnim.setDuration(5000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);
        animatorSet = new AnimatorSet();
        // playTogether starts all three at once; the water level stops after 10 s while the other
        // two repeat until the set is ended.
        animatorSet.playTogether(animatorList);
    }

    public void startAnimations() {
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    public void stopAnimations() {
        if (animatorSet != null) {
            animatorSet.end();
        }
    }
}
