/*
 * Binds one of several tutorial layouts, chosen by which constructor runs. Each constructor stores
 * the root, sets index, and fills firstView, secondView and thirdView with views that differ per
 * layout. getRoot casts rootView according to index, so index and the root's real type must agree.
 * inflate loads R.layout.tutorial and checks four child ids in turn, throwing with the name of the
 * first one whose y5.c_2.p result is null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.kk.braincode.R;
import com.kk.braincode.ui.views.Cable;
import com.kk.braincode.ui.views.TutorialDotView;

public final class TutorialBinding implements Q0.a_2 {
    // Identifies which layout this binding holds; the root type depends on it.
    public final int index;
    public final View thirdView;

    @Override
    public final View getRoot() {
        // Indexes 0, 1 and 3 cast to ConstraintLayout, and 2 casts to RelativeLayout. Any other
        // value, including the 4 set by the TutorialDotView constructor, casts to TutorialDotView.
        // A wrong pairing throws ClassCastException here rather than at construction.
        switch (index) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (ConstraintLayout) this.rootView;
            case 2:
                return (RelativeLayout) this.rootView;
            case 3:
                return (ConstraintLayout) this.rootView;
            default:
                return (TutorialDotView) this.rootView;
        }
    }

    public static TutorialBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.tutorial, viewGroup, false);
        // missingId always holds the id about to be checked, so a null result skips the rest of
        // the nested ifs and the throw names that id. For example, if img_tutorial is absent,
        // missingId is R.id.img_tutorial when the exception is built.
        int missingId = R.id.center;
        AppCompatTextView centerText = (AppCompatTextView) y5.c_2.p(
                root, R.id.center);
        if (centerText != null) {
            missingId = R.id.img_tutorial;
            AppCompatImageView tutorialImage = (AppCompatImageView) y5.c_2.p(
                    root, R.id.img_tutorial);
            if (tutorialImage != null) {
                missingId = R.id.txt_tutorial_subTitle;
                AppCompatTextView subtitleText = (AppCompatTextView) y5.c_2.p(
                        root, R.id.txt_tutorial_subTitle);
                if (subtitleText != null) {
                    missingId = R.id.txt_tutorial_title;
                    if (((AppCompatTextView) y5.c_2.p(root, R.id.txt_tutorial_title)) !=
                            null) {
                        // Uses the index 0 constructor, with the root cast to ConstraintLayout:
                        // centerText goes to secondView, tutorialImage to firstView and
                        // subtitleText to thirdView.
                        return new TutorialBinding((ConstraintLayout) root, centerText,
                                tutorialImage, subtitleText);
                    }
                }
            }
        }
        // getResourceName turns the id into its resource name for the message, and throws
        // Resources.NotFoundException itself if the id is unknown.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The caller supplies index and must pick one that matches the runtime type of viewGroup for
     * getRoot to succeed; indexes 1 and 2 can only come from here.
     */
    public TutorialBinding(ViewGroup viewGroup, View view, AppCompatTextView appCompatTextView,
                           View otherView, int index) {
        this.index = index;
        this.rootView = viewGroup;
        this.firstView = view;
        this.secondView = appCompatTextView;
        this.thirdView = otherView;
    }

    /**
     * Fixes index at 4, so getRoot returns the TutorialDotView. The parameters come in the order
     * secondView, thirdView, firstView, which differs from the other constructors.
     */
    public TutorialBinding(TutorialDotView tutorialDotView, View secondView, View thirdView, View firstView) {
        this.index = 4;
        this.rootView = tutorialDotView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.firstView = firstView;
    }

    public TutorialBinding(ConstraintLayout constraintLayout, AppCompatTextView secondView,
                           AppCompatImageView firstView, AppCompatTextView thirdView) {
        this.index = 0;
        this.rootView = constraintLayout;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
    }

    /**
     * Fixes index at 3, and the Cable is stored as thirdView.
     */
    public TutorialBinding(ConstraintLayout constraintLayout, AppCompatImageView imageView, View secondView,
                           Cable cable, AppCompatImageView otherImageView, View firstView) {
        this.index = 3;
        this.rootView = constraintLayout;
        this.secondView = secondView;
        this.thirdView = cable;
        this.firstView = firstView;
    }

    public final ViewGroup rootView;
    public final View firstView;
    public final View secondView;
}
