package app.dalnovel;

import mvp.Presenter;

public interface DalnoVelPresenterContract extends Presenter<DalnoVelView> {
    void onGuideClick(int position);

    void onModelSelected(int resId, boolean force);

    final class DefaultImpls {
        /**
         * Bit 2 of mask marks force as left out: it then defaults to true.
         */
        public static void onModelSelected(DalnoVelPresenterContract presenter, int resId, boolean force, int mask, Object marker) {
            presenter.onModelSelected(resId, (mask & 2) != 0 || force);
        }
    }
}
