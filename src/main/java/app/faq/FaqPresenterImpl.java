/*
 * Builds the FAQ list from string-array resources, picking the QR-code set when the stored session
 * is a QR-code session. Questions and answers are paired by index into one flat list, question
 * first, which is the order FaqAdapter walks.
 */
package app.faq;

import com.dornevia.arc.R;

import java.util.ArrayList;
import java.util.List;

import mvp.BasePresenter;
import app.resources.ResourceManager;
import model.FaqItem;
import app.storage.AppPreferences;

public final class FaqPresenterImpl extends BasePresenter<Object> implements FaqPresenter {
  private final AppPreferences prefHelper;

  @Override
  public List<FaqItem> getFaqItems() {
    int questions = this.prefHelper.isQrCodeSession() ? R.array.qr_questions : R.array.questions;
    int answers = this.prefHelper.isQrCodeSession() ? R.array.qr_answers : R.array.answers;
    List<String> questionsArray = this.getResourceManager().getStringArray(questions);
    List<String> answersArray = this.getResourceManager().getStringArray(answers);
    ArrayList<FaqItem> faqItems = new ArrayList<>();

    // Each question is followed by its answer; both share the question's number
    for(int i = 0; i < questionsArray.size(); ++i) {
      faqItems.add(new FaqItem(questionsArray.get(i), true, i + 1));
      faqItems.add(new FaqItem(answersArray.get(i), false, i + 1));
    }

    return faqItems;
  }

  public FaqPresenterImpl(AppPreferences prefHelper, ResourceManager resourceManager) {
    super(null, prefHelper, resourceManager);
    this.prefHelper = prefHelper;
  }
}
