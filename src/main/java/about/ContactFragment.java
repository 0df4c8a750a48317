package about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics2.AnalyticsEvent;
import base.BaseFragment;

import com.dornevia.arc.R;

/**
 * Contact screen of the "more" menu: the manufacturer's contact details, with the e-mail and web
 * addresses as links.
 */
public final class ContactFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvent.currentScreen = "more_contact";
    }
}
