package app.restart;

import com.dornevia.arc.data.model.Device;
import com.dornevia.arc.data.model.HearingAidType;
import com.dornevia.arc.ui.onboarding.restart.RestartVideoFragment;

/**
 * Presenter of a restart page of the onboarding: what it shows for its hearing aid.
 */
public interface RestartVideoPresenter {
    void attachView(RestartVideoFragment view);

    void detachView();

    void setup(Device device, boolean dualFlow);

    int title();

    int body();

    HearingAidType onboardingType();

    boolean isHelpVisible();

    /** The help text shown over the page. */
    int containerId();

    void next();
}
