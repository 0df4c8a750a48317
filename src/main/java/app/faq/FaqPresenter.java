/*
 * Declares the presenter contract that supplies the FAQ item list.
 */
package app.faq;

import java.util.List;

import mvp.Presenter;
import model.FaqItem;

public interface FaqPresenter extends Presenter<Object> {
    List<FaqItem> getFaqItems();
}
