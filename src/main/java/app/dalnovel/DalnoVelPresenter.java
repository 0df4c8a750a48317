/*
 * Decides which model's video guides the view shows and keeps that choice in selectedId, the view
 * id of either model. Outside a QR code session the choice comes from user taps, is saved to
 * preferences and is restored by attachView. In a QR code session it is derived from the stored
 * device set instead. onGuideClick then uses selectedId to pick a guide and asks the view to open
 * the player.
 */
package app.dalnovel;

import mvp.BasePresenter;
import app.resources.ResourceManager;

import app.storage.AppPreferences;
import app.storage.DeviceSetAccessor;

import com.dornevia.arc.R;
import com.dornevia.arc.data.model.HearingAidType;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

public final class DalnoVelPresenter extends BasePresenter<DalnoVelView>
        implements DalnoVelPresenterContract {

    public static final Companion companion = new Companion();

    private final DeviceSetAccessor storage;

    private final AppPreferences appPrefHelper;

    private int selectedId;

    @Inject
    public DalnoVelPresenter(
            DeviceSetAccessor storage, AppPreferences appPrefHelper, ResourceManager resourceManager) {
        super(null, appPrefHelper, resourceManager);
        this.storage = storage;
        this.appPrefHelper = appPrefHelper;
        // Restores the last saved model; attachView treats 0 as nothing to restore.
        selectedId = appPrefHelper.getDalnoVelModelSelection();
    }

    /**
     * Three bte guides, in display order; their order also sets the index onGuideClick receives.
     */
    private static final List<DalnoVelItem> bteGuides =
            Arrays.asList(
                    new DalnoVelItem(
                            R.raw.bte_on_off,
                            R.string.video_guides_off_on,
                            R.drawable.bte_turn_on_off),
                    new DalnoVelItem(
                            R.raw.bte_change_battery,
                            R.string.video_guides_battery,
                            R.drawable.bte_change_battery),
                    new DalnoVelItem(
                            R.raw.bte_cleaning,
                            R.string.video_guides_wax_guard,
                            R.drawable.bte_clean));

    /**
     * Four ite guides, so ite positions run from 0 to 3 while bte positions stop at 2.
     */
    private static final List<DalnoVelItem> iteGuides =
            Arrays.asList(
                    new DalnoVelItem(
                            R.raw.ite_on_off,
                            R.string.video_guides_off_on,
                            R.drawable.ite_turn_on_off),
                    new DalnoVelItem(
                            R.raw.ite_change_battery,
                            R.string.video_guides_battery,
                            R.drawable.ite_battery_change),
                    new DalnoVelItem(
                            R.raw.ite_cleaning,
                            R.string.video_guides_cleaning,
                            R.drawable.ite_clean),
                    new DalnoVelItem(
                            R.raw.ite_change_filter,
                            R.string.video_guides_wax_guard,
                            R.drawable.ite_clean));

    // Guides keyed by the view id of the selected hearing aid model
    private static final Map<Integer, List<DalnoVelItem>> guidesByModelId = new LinkedHashMap<>();

    static {
        guidesByModelId.put(R.id.bte, bteGuides);
        guidesByModelId.put(R.id.ite, iteGuides);
    }

    private final void updateGuideList() {
        DalnoVelView view;

        // ITE and MICRO_CIC device sets get the ite guides and every other type gets the bte
        // guides. selectedId is set as well, so onGuideClick indexes the same list, but it is not
        // saved to preferences.
        switch (HearingAidType.Companion.typeOfSettings(storage.getDeviceSet())) {
            case ITE:
            case MICRO_CIC:
                selectedId = R.id.ite;
                view = getView();
                view.showVideoGuides(iteGuides);
                break;
            default:
                selectedId = R.id.bte;
                view = getView();
                view.showVideoGuides(bteGuides);
                break;
        }
    }

    @Override
    public void onGuideClick(int i) {
        // Example: with selectedId R.id.ite and i 3 the item is the filter change video with the
        // wax guard title. If selectedId has no list, such as 0, nothing opens, and an i past the
        // end of the list throws IndexOutOfBoundsException.
        List<DalnoVelItem> list = guidesByModelId.get(selectedId);
        DalnoVelItem dalnoVelItem = list != null ? list.get(i) : null;
        if (dalnoVelItem != null) {
            DalnoVelView dalnoVelView = getView();
            dalnoVelView.openVideoPlayer(
                    i,
                    dalnoVelItem.getVideoResource(),
                    dalnoVelItem.getTitleResId(),
                    HearingAidType.Companion.typeOfSettings(storage.getDeviceSet()));
        }
    }

    @Override
    public void attachView(DalnoVelView view) {
        super.attachView(view);

        // Outside a QR code session the view gets its tap listeners, and any saved model is
        // reapplied without animation.
        if (!getPrefHelper().isQrCodeSession()) {
            view.setupListeners();

            int i = selectedId;
            if (i != 0) {
                List<DalnoVelItem> list = guidesByModelId.get(i);

                if (list != null) {
                    view.selectModel(selectedId, false);
                    view.showVideoGuides(list);
                }
            }
        } else {
            // In a QR code session neither setupListeners nor selectModel is called; only the list
            // for the device type is shown.
            updateGuideList();
        }
    }

    @Override
    public void onModelSelected(int resId, boolean force) {
        // Only a forced repeat of the current model is ignored. An unforced tap on the same model
        // still reselects it and reloads the list.
        if (selectedId == resId && force) {
            return;
        }
        selectedId = resId;
        // Saved so that the constructor can restore it next time.
        appPrefHelper.setDalnoVelModelSelection(resId);
        int id = resId;

        DalnoVelView view = getView();
        DalnoVelView.DefaultImpls.selectModel(view, id, false, 2, null);

        List<DalnoVelItem> guides = guidesByModelId.get(selectedId);
        // resId must be R.id.bte or R.id.ite; any other id has no guide list and throws
        // NullPointerException here.
        Objects.requireNonNull(guides);
        view.showVideoGuides(guides);
    }

    public static final class Companion {
        private Companion() {}
    }
}
