// Stands in for recyclerview-animators' SlideInUpAnimator: a plain item animator that keeps the
// default animations.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.view.animation.Interpolator;

public class SlideInUpAnimator extends DefaultItemAnimator {

    /**
     * The interpolator is ignored here, unlike the library's animator.
     */
    public SlideInUpAnimator(Interpolator interpolator) {
    }
}
