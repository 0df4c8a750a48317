/*
 * Lists the calls the video guide screen gets from its presenter: show the guides, select a model,
 * wire its listeners and open the player for one guide.
 */
package app.dalnovel;

import com.dornevia.arc.data.model.HearingAidType;

import java.util.List;

import mvp.MvpView;

public interface DalnoVelView extends MvpView {
    void showVideoGuides(List<DalnoVelItem> guides);

    void selectModel(int resId, boolean animate);

    void setupListeners();

    void openVideoPlayer(int position, int videoResource, int titleResId, HearingAidType hearingAidType);

    final class DefaultImpls {
        /**
         * Bit 2 of mask marks animate as left out: it then defaults to true.
         */
        public static void selectModel(DalnoVelView view, int resId, boolean animate, int mask, Object marker) {
            // Example: with mask 2, animate false still gives true; with mask 0, false is passed
            // on as false.
            view.selectModel(resId, (mask & 2) != 0 || animate);
        }
    }
}
