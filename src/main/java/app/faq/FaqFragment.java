/*
 * Hosts the FAQ list: onCreateView inflates the binding and attaches the fragment to its
 * presenter, then onViewCreated builds the adapter from the presenter's items. The presenter must
 * be assigned through FaqPresenterSetter before onCreateView runs, since getPresenter is read
 * there unchecked. The fragment also serves as the adapter's ScrollListener.
 */
package app.faq;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dornevia.arc.ui.more.faq.manager.ScrollDurationLinearLayoutManager;

import app.analytics2.AnalyticsEvent;
import base.BaseFragment;
import app.ui.binding.FaqBinding;

public final class FaqFragment extends BaseFragment implements FaqAdapter.ScrollListener {

  private FaqBinding binding;
  private FaqAdapter adapter;
  public FaqPresenter presenter;

  /**
   * Runs from onViewCreated, after onCreateView has set binding.
   */
  private final void setupRecyclerView() {
    this.binding.faqRecyclerView.setLayoutManager(new ScrollDurationLinearLayoutManager(getContext()));
    this.adapter = new FaqAdapter(this.getContext(), this.getPresenter().getFaqItems(), this);
    this.binding.faqRecyclerView.setAdapter(this.adapter);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.binding = FaqBinding.inflate(this.getLayoutInflater(), container, false);
    this.getPresenter().attachView(this);
    return this.binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set on every resume, so returning to this screen restores its name in the shared static
    // field.
    AnalyticsEvent.currentScreen = "more_faq";
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.setupRecyclerView();
  }

  public final FaqPresenter getPresenter() {
    return this.presenter;
  }

  @Override
  public void scrollToPosition(int position) {
    this.binding.faqRecyclerView.smoothScrollToPosition(position);
  }
}
