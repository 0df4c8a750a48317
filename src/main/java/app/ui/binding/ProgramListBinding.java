/*
 * Binds the program list screen, a ConstraintLayout root holding guides, buttons built from
 * RelativeLayouts, images, a RecyclerView with its holder, an included volume control block and a
 * text view. bind is the entry point: it looks up fifteen views by id in a fixed order, binds the
 * included block through VolumeControlBinding.bind, and throws a NullPointerException naming the
 * first id not found. The constructor stores every result in a final field. No inflate method is
 * shown here, so the caller must supply an already inflated root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.dornevia.arc.R;

import androidx.viewbinding.ViewBindings;

public final class ProgramListBinding {
    /**
     * Root view of the bound layout.
     */
    private final ConstraintLayout rootView;

    /**
     * Typed as a Guideline, so the view with this id must be one for the lookup to succeed.
     */
    public final Guideline alertHorizontalGuide;

    public final ImageView alertIcon;

    /**
     * Declared as a ConstraintLayout, and looked up as one in bind.
     */
    public final ConstraintLayout alertVerticalGuide;

    public final RelativeLayout btnBurgerMenu;

    public final RelativeLayout btnHelp;

    public final RelativeLayout btnSoundMenu;

    public final ImageView imageView3;

    public final ImageView imgSoundMenuIcon;

    /**
     * Nested binding over the included view with id include2, built with
     * VolumeControlBinding.bind.
     */
    public final VolumeControlBinding include2;

    /**
     * Kept as a plain View, so any view type with this id is accepted.
     */
    public final View layoutBlack;

    /**
     * The RecyclerView found by id programList; adapter and layout manager are not set here.
     */
    public final RecyclerView programList;

    public final LinearLayout programListHolder;

    public final RelativeLayout relativeLayout;

    /**
     * Reset button
     */
    public final RelativeLayout resetButton;

    /**
     * Toast text
     */
    public final TextView toast;

    /**
     * Private; bind passes the cast root and the fifteen child results in declaration order.
     */
    private ProgramListBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline alertHorizontalGuide, @NonNull ImageView alertIcon,
            @NonNull ConstraintLayout alertVerticalGuide, @NonNull RelativeLayout btnBurgerMenu,
            @NonNull RelativeLayout btnHelp, @NonNull RelativeLayout btnSoundMenu,
            @NonNull ImageView imageView3, @NonNull ImageView imgSoundMenuIcon,
            @NonNull VolumeControlBinding include2, @NonNull View layoutBlack,
            @NonNull RecyclerView programList, @NonNull LinearLayout programListHolder,
            @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout resetButton,
            @NonNull TextView toast) {
        this.rootView = rootView;
        this.alertHorizontalGuide = alertHorizontalGuide;
        this.alertIcon = alertIcon;
        this.alertVerticalGuide = alertVerticalGuide;
        this.btnBurgerMenu = btnBurgerMenu;
        this.btnHelp = btnHelp;
        this.btnSoundMenu = btnSoundMenu;
        this.imageView3 = imageView3;
        this.imgSoundMenuIcon = imgSoundMenuIcon;
        this.include2 = include2;
        this.layoutBlack = layoutBlack;
        this.programList = programList;
        this.programListHolder = programListHolder;
        this.relativeLayout = relativeLayout;
        this.resetButton = resetButton;
        this.toast = toast;
    }

    @NonNull
    public static ProgramListBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup so that, when a lookup returns null and the block is left,
        // the exception names that id; with everything up to btnHelp present but btnSoundMenu
        // absent, the message names btnSoundMenu.
        missingId: {
            id = R.id.alertHorizontalGuide;
            Guideline alertHorizontalGuide = ViewBindings.findChildViewById(rootView, id);
            if (alertHorizontalGuide == null) {
                break missingId;
            }

            id = R.id.alertIcon;
            ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
            if (alertIcon == null) {
                break missingId;
            }

            id = R.id.alertVerticalGuide;
            ConstraintLayout alertVerticalGuide = ViewBindings.findChildViewById(rootView, id);
            if (alertVerticalGuide == null) {
                break missingId;
            }

            id = R.id.btnBurgerMenu;
            RelativeLayout btnBurgerMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnBurgerMenu == null) {
                break missingId;
            }

            id = R.id.btnHelp;
            RelativeLayout btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.btnSoundMenu;
            RelativeLayout btnSoundMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnSoundMenu == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imgSoundMenuIcon;
            ImageView imgSoundMenuIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgSoundMenuIcon == null) {
                break missingId;
            }

            id = R.id.include2;
            // The included layout is found as a plain View first so that a missing include is
            // reported like any other missing id.
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            // Runs the nested bind, which has its own checks and may itself throw for views
            // missing inside the include.
            VolumeControlBinding binding_include2 = VolumeControlBinding.bind(include2);

            // Later lookups run only after the nested bind has returned.
            id = R.id.layoutBlack;
            View layoutBlack = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlack == null) {
                break missingId;
            }

            id = R.id.programList;
            RecyclerView programList = ViewBindings.findChildViewById(rootView, id);
            if (programList == null) {
                break missingId;
            }

            id = R.id.programListHolder;
            LinearLayout programListHolder = ViewBindings.findChildViewById(rootView, id);
            if (programListHolder == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.resetButton;
            RelativeLayout resetButton = ViewBindings.findChildViewById(rootView, id);
            if (resetButton == null) {
                break missingId;
            }

            id = R.id.toast;
            TextView toast = ViewBindings.findChildViewById(rootView, id);
            if (toast == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException when it is not a ConstraintLayout.
            return new ProgramListBinding((ConstraintLayout) rootView, alertHorizontalGuide, alertIcon, alertVerticalGuide, btnBurgerMenu, btnHelp, btnSoundMenu, imageView3, imgSoundMenuIcon, binding_include2, layoutBlack, programList, programListHolder, relativeLayout, resetButton, toast);
        }
        // Reached only by break, so id is never a view that was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
