/*
 * Shows a screen where the user picks one of two hearing aid models, bte or ite, and sees a list
 * of video guides for it, acting as the passive view that a DalnoVelPresenterContract drives.
 * Model taps go to the presenter, which calls back selectModel and showVideoGuides. List item taps
 * go through onItemClick to onGuideClick, which calls back openVideoPlayer. previousSelection is
 * the state that lets selectModel dim the model chosen before. The binding must be inflated in
 * onCreateView before the presenter is attached in onViewCreated, because the presenter's
 * callbacks touch binding views.
 */
package app.dalnovel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsEvent;
import animation.AnimationEndListener;
import base.BaseFragment;
import app.ui.binding.VideoGuidesBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.ui.more.videoguides.DalnoVelPlayerActivity;

import ui.programs.ProgramClickListener;
import ui.programs.ProgramTouchListener;

import java.util.List;

import javax.inject.Inject;

public final class DalnoVelFragment extends BaseFragment implements DalnoVelView, ProgramClickListener {

    public static final Companion companion = new Companion();

    private static final String TAG = DalnoVelFragment.class.getSimpleName();

    /**
     * Duration in milliseconds of the fade that dims the deselected model.
     */
    private final long animationDuration = 350;

    @Inject
    public DalnoVelPresenterContract presenter;

    /**
     * Model view highlighted last; null until the first selectModel call, which seeds it with the
     * model not being selected.
     */
    public View previousSelection;

    private VideoGuidesBinding binding;

    /**
     * Alpha given to the unselected model, while the selected one is reset to 1.0.
     */
    private final float dimmedAlpha = 0.3f;

    private final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {

        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
            enableButtons(true);
        }
    };

    /**
     * Enable/disable model selection buttons
     */
    private void setButtonsEnabled(boolean enable) {
        // Both model views are toggled together, so neither can be tapped while the dim animation
        // runs.
        binding.bte.setEnabled(enable);
        binding.ite.setEnabled(enable);
    }

    /**
     * creates slideUp animation for the list of guides
     */
    private Animation createSlideUpAnimation() {
        Animation listSlideUpAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.list_animation_slide_up);
        // The list becomes visible as soon as the slide starts; otherwise the animation would run
        // on a view that is still GONE.
        listSlideUpAnimation.setAnimationListener(new AnimationEndListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                binding.videoGuidesList.setVisibility(View.VISIBLE);
            }
        });
        return listSlideUpAnimation;
    }

    @Override
    public void showVideoGuides(List<DalnoVelItem> guides) {
        // A new adapter replaces the old one on every call, so switching models swaps the whole
        // list.
        binding.videoGuidesList.setAdapter(new DalnoVelAdapter(guides));
        // The slide-up plays only while the list is GONE, as setupListeners leaves it; later calls
        // on a visible list just swap its content.
        if (binding.videoGuidesList.getVisibility() == View.GONE) {
            binding.videoGuidesList.startAnimation(createSlideUpAnimation());
        }
    }

    @Override
    public void selectModel(int resId, boolean animate) {
        // On the first selection the other model counts as the previously selected one
        if (previousSelection == null) {
            View previousSelectedHa;
            if (resId == R.id.bte) {
                previousSelectedHa = binding.ite;
            } else {
                previousSelectedHa = binding.bte;
            }
            setPreviousSelection(previousSelectedHa);
        }

        // Looks the model up by id under the binding root. An id not in this layout ends the call
        // here, after previousSelection may already have been seeded.
        View bodyViewGroup = binding.getRoot().findViewById(resId);

        if (bodyViewGroup == null) {
            return;
        }

        bodyViewGroup.setAlpha(1.0f);
        bodyViewGroup.setSelected(true);
        // Example: a first call with R.id.bte seeds previousSelection with ite, so bte is shown
        // selected at full alpha while ite is deselected and dimmed to 0.3; a later call with
        // R.id.ite does the reverse.
        getPreviousSelection().setSelected(false);

        if (animate) {
            ViewPropertyAnimator previousModelDim =
                    getPreviousSelection().animate()
                            .alpha(dimmedAlpha)
                            .withEndAction(() -> enableButtons(true));
            previousModelDim.setDuration(animationDuration);
            // Buttons are disabled before the 350 ms fade starts and the end action turns them
            // back on, so taps during the fade can't start a second, overlapping selection.
            setButtonsEnabled(false);
            previousModelDim.start();
        } else {
            getPreviousSelection().setAlpha(dimmedAlpha);
        }
        // Stored so that the next call knows which view to dim.
        setPreviousSelection(bodyViewGroup);
    }

    @Override
    public void setupListeners() {
        // The presenter calls this only outside a QR code session, so in that session noQrGroup
        // keeps its layout visibility.
        binding.noQrGroup.setVisibility(View.VISIBLE);

        // Both model views share one listener that passes the tapped view's id, R.id.ite or
        // R.id.bte, to the presenter's onModelSelected through DefaultImpls.
        View.OnClickListener clickAction =
                view -> DalnoVelPresenterContract.DefaultImpls.onModelSelected(
                        getPresenter(), view.getId(), false, 2, null);

        binding.ite.setOnClickListener(clickAction);
        binding.bte.setOnClickListener(clickAction);

        // Hiding the list here is what makes the first showVideoGuides call play the slide-up.
        binding.videoGuidesList.setVisibility(View.GONE);
        binding.videoGuidesList.setBackgroundColor(
                ContextCompat.getColor(
                        binding.videoGuidesList.getContext(),
                        R.color.video_guide_list_background_color));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps this fragment instance, with its presenter and previousSelection, across
        // configuration changes, though the view and binding are still rebuilt in onCreateView.
        setRetainInstance(true);
    }

    private void enableButtons(boolean enable) {
        setButtonsEnabled(enable);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = VideoGuidesBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        final float radius =
                view.getContext()
                        .getResources()
                        .getDimension(R.dimen.video_guide_item_thumb_radius);
        // RoundedCorners takes whole pixels, so the dimension is truncated, e.g. 12.75 px becomes
        // 12.
        final RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners((int) radius));

        Glide.with(this).asBitmap().apply(requestOptions).load(R.drawable.bte).into(binding.bte);

        Glide.with(this).asBitmap().apply(requestOptions).load(R.drawable.ite).into(binding.ite);

        // attachView calls straight back into this view, so it must come after the binding exists.
        // The guard skips it while the presenter still reports an attached view.
        if (!getPresenter().isViewAttached()) {
            getPresenter().attachView(this);
        }

        RecyclerView videoGuidesList = binding.videoGuidesList;
        videoGuidesList.setHasFixedSize(true);
        videoGuidesList.addItemDecoration(
                new GuideItemSpacingDecoration(binding.videoGuidesList.getContext()));
        // Item taps detected by this listener come back through onItemClick with the adapter
        // position.
        videoGuidesList.addOnItemTouchListener(new ProgramTouchListener(getContext(), false, this));
    }

    @Override
    public void openVideoPlayer(int position, int videoResource, int title, HearingAidType hearingAidType) {
        // The analytics event carries the resolved title text, while the player gets the raw
        // string resource id.
        AnalyticsEvent.Factory factory = AnalyticsEvent.FACTORY;
        String string = getString(title);
        factory.videoEvent(string, hearingAidType).send();

        Intent intent = new Intent(getContext(), DalnoVelPlayerActivity.class);
        Bundle bundle = new Bundle();
        // Both extras hold resource ids, not the video data or the resolved title text.
        bundle.putInt("video_resource", videoResource);
        bundle.putInt("video_title", title);
        intent.putExtras(bundle);
        Context context = getActivity();
        // Navigation is skipped when the fragment is no longer attached to an activity.
        if (context != null) {
            context.startActivity(intent);
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Plays slide_in_up for the entering player and no exit animation for this screen.
            activity.overridePendingTransition(R.anim.slide_in_up, 0);
        }
    }

    public final View getPreviousSelection() {
        return previousSelection;
    }

    public final void setPreviousSelection(View view) {
        previousSelection = view;
    }

    public final DalnoVelPresenterContract getPresenter() {
        return presenter;
    }

    @Override
    public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
        // The position indexes the guide list of whichever model the presenter has selected.
        getPresenter().onGuideClick(position);
    }

    @Override
    public void onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
    }

    public static final class Companion {
        private Companion() {}
    }
}
