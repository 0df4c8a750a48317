/*
 * Hosts a paged help carousel: showHelp loads HelpItems into a horizontal RecyclerView that snaps
 * one page per fling, with Previous/Next/Close buttons and an "n / total" counter. currentPage is
 * the shared state: button clicks, the snap helper and showHelp write it, and updateNavigation
 * turns a page index into button visibility and counter text. The fragment is shown and hidden
 * through fragment transactions rather than being removed; it starts hidden, the backdrop toggles
 * it, and every hide runs through dismiss, which notifies the DismissListener. onCreateView must
 * run before showHelp, and showHelp before updateNavigation.
 */
package com.dornevia.arc.ui.custom;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.dornevia.arc.R;

import java.util.List;
import java.util.Locale;

import ui.help.HelpItem;
import ui.help.HelpItemAdapter;
import ui.help.ProgramChangedListener;

public class DialogHolderFragment extends Fragment implements View.OnClickListener, ProgramChangedListener {
    private static final String TAG = DialogHolderFragment.class.getSimpleName();

    private ViewGroup navContainer;
    private ViewGroup dialogContainer;
    private ViewGroup dotsHolder;
    private View rootView;

    private Button previousButton;
    private Button closeButton;
    private Button nextButton;
    private RecyclerView helpRecycler;

    private DismissListener dismissListener;

    private HelpItemAdapter adapter;

    /**
     * Not bounds-checked by the buttons; onClick relies on updateNavigation hiding Previous on the
     * first page and Next on the last.
     */
    private int currentPage = 0;

    /**
     * Close always goes GONE here, whatever the argument; updateNavigation shows it again on the
     * last page.
     */
    private void setControlsVisibility(int visibility) {
        helpRecycler.setVisibility(visibility);
        navContainer.setVisibility(visibility);
        dotsHolder.setVisibility(visibility);
        nextButton.setVisibility(visibility);
        previousButton.setVisibility(visibility);
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Lays the items out in one horizontal row and attaches a snap helper that both picks the
     * fling target and keeps currentPage and the navigation in step with swipes.
     */
    private void setupRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), RecyclerView.HORIZONTAL, false);
        helpRecycler.setLayoutManager(layoutManager);

        // snaps one page per fling, relative to the current page
        PagerSnapHelper helper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(
                    RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // The view from findSnapView() is only used to give up with NO_POSITION when it is null. The
                // target page comes from currentPage, so a fling moves at most one page.
                View centerView = findSnapView(layoutManager);
                if (centerView == null)
                    return RecyclerView.NO_POSITION;

                // Stays -1 when neither canScrollHorizontally() nor canScrollVertically() is true; the clamp below then gives page 0
                // whenever getItemCount() is at least 1.
                int position = -1;

                if (layoutManager.canScrollHorizontally()) {
                    // When getLayoutDirection() is not 0, the step direction for velocityX is reversed.
                    int gradient = layoutManager.getLayoutDirection() == 0 ? 1 : -1;
                    if (velocityX < 0) {
                        position = currentPage - gradient;
                    } else {
                        position = currentPage + gradient;
                    }
                }
                // If canScrollVertically() is also true, this block overrides the position chosen above.
                if (layoutManager.canScrollVertically()) {
                    if (velocityY < 0) {
                        position = currentPage - 1;
                    } else {
                        position = currentPage + 1;
                    }
                }
                // Clamped to 0..getItemCount()-1. For example, currentPage 0 with a backward fling gives -1,
                // which is stored as 0. currentPage is updated here so the buttons and the counter
                // follow swipes.
                position = Math.min(layoutManager.getItemCount() - 1, Math.max(position, 0));
                currentPage = position;
                updateNavigation(position);
                return position;
            }
        };
        helper.attachToRecyclerView(helpRecycler);
    }

    /**
     * commitNow runs the removal synchronously, so the old fragment is gone before showHelp
     * installs the new adapter; when no fragment has the tag, the transaction is never committed.
     */
    private void removeDialogFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag("dialog_fragment") != null) {
            tx.remove(fragmentManager.findFragmentByTag("dialog_fragment")).commitNow();
        }
    }

    /**
     * Backdrop tap handler: a hidden fragment becomes clickable again and fades in; a visible one
     * is hidden through dismiss(true), which commits the hide in its own transaction.
     */
    public void toggleWithAnimation(View view) {
        FragmentTransaction tx = getActivity().getSupportFragmentManager().beginTransaction();
        tx.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        if (isHidden()) {
            rootView.setClickable(true);
            tx.show(this);
        } else {
            dismiss(true);
        }
        tx.commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views are looked up before setupRecycler and hide(), which both use them.
        rootView = inflater.inflate(R.layout.control_dialog_holder, container, false);
        dialogContainer = rootView.findViewById(R.id.dialog_container);
        helpRecycler = rootView.findViewById(R.id.rec_help_items);
        // A pool size of zero for view type 0 means pages scrolled out are not kept for reuse, so
        // a returning page gets a freshly created view.
        helpRecycler.getRecycledViewPool().setMaxRecycledViews(0, 0);
        navContainer = rootView.findViewById(R.id.rec_help_nav);
        dotsHolder = rootView.findViewById(R.id.dots_holder);
        previousButton = rootView.findViewById(R.id.btn_previous);
        closeButton = rootView.findViewById(R.id.btn_close);
        nextButton = rootView.findViewById(R.id.btn_next);
        previousButton.setText(R.string.navigation_previous);
        nextButton.setText(R.string.navigation_next);
        closeButton.setText(R.string.navigation_close);
        setupRecycler();
        nextButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        rootView.setOnClickListener(this::toggleWithAnimation);
        // The fragment starts hidden; because hide() goes through dismiss(false), a
        // DismissListener registered before view creation is notified here as well.
        hide();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss(true);
                break;
            case R.id.btn_next:
                // Increments first, then scrolls and refreshes; e.g. from index 0 of 3 items, Next
                // moves to index 1 and the counter reads "2 / 3".
                helpRecycler.smoothScrollToPosition(++currentPage);
                updateNavigation(currentPage);
                break;
            case R.id.btn_previous:
                helpRecycler.smoothScrollToPosition(--currentPage);
                updateNavigation(currentPage);
                break;
        }
    }

    /**
     * Must run after onCreateView. Starts again at page 0, drops any fragment tagged
     * "dialog_fragment", and passes itself to the new adapter as ProgramChangedListener, so a
     * program change closes the help.
     */
    public void showHelp(View parent, List<HelpItem> dataSources) {
        currentPage = 0;
        // remove any previous dialog fragment from the dialog holder
        removeDialogFragment();
        adapter = new HelpItemAdapter(requireActivity(), dataSources, helpRecycler,this);
        helpRecycler.setAdapter(adapter);
        dialogContainer.setVisibility(View.GONE);

        // show paging navigation only if there is more than 1 item
        if (dataSources.size() > 1) {
            setControlsVisibility(View.VISIBLE);
        } else {
            // step1: hide navigation items
            setControlsVisibility(View.GONE);
            // step2: keep the item list visible
            helpRecycler.setVisibility(View.VISIBLE);
        }

        // paging indicator
        dotsHolder.removeAllViews();
        // The counter is the only child of dotsHolder, and updateNavigation casts child 0 to
        // TextView, so nothing may be added ahead of it. For three items it first reads "1 / 3".
        int dotSize = getResources().getDimensionPixelSize(R.dimen.control_help_dot_size);
        TextView tv = new TextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(dotSize, 0, dotSize, 0);
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setTextColor(getResources().getColor(R.color.white_true_color));
        tv.setText(String.format(Locale.getDefault(),"%d / %d", currentPage + 1, adapter.getItemCount()));
        dotsHolder.addView(tv);
        // With more than one item, this hides Previous and shows Next for the first page; with one
        // or zero items it returns early and the buttons keep the visibility set above.
        updateNavigation(0);
    }

    /**
     * The listener runs before the hide is committed; because commit() is asynchronous, the
     * fragment is still visible when onDismiss is called.
     */
    public void dismiss(boolean withAnimation) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        if (withAnimation) {
            ft.setCustomAnimations(R.anim.anim_fade_in, R.anim.anim_fade_out);
        }
        // Stops backdrop taps from calling toggleWithAnimation again while the fragment is
        // leaving.
        rootView.setClickable(false);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        ft.hide(this);
        ft.commit();
    }

    /**
     * Needs the adapter and the counter view from showHelp. Example with 4 items: pos 0 hides
     * Previous; pos 3 hides Next, shows Close and sets "4 / 4".
     */
    public void updateNavigation(int pos) {
        if (adapter.getItemCount() <= 1) return;
        if (pos == 0) {
            previousButton.setVisibility(View.GONE);
        } else {
            previousButton.setVisibility(View.VISIBLE);
        }

        if (pos == adapter.getItemCount() - 1) {
            nextButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
        }

        TextView dot = (TextView) dotsHolder.getChildAt(0);
        dot.setText(String.format(Locale.getDefault(),"%d / %d", pos + 1, adapter.getItemCount()));
    }

    public void setOnDismissListener(DismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
    }

    /**
     * This fragment is registered as the ProgramChangedListener of the HelpItemAdapter in
     * showHelp; any program change closes the help with a fade.
     */
    @Override
    public void onProgramChanged() {
        dismiss(true);
    }

    /**
     * Skips the fade but otherwise goes through dismiss, including the listener call.
     */
    public void hide() {
        dismiss(false);
    }

    public interface DismissListener {
        void onDismiss();
    }
}
