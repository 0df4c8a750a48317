/*
 * Builds the About screen each time its view is created. Label-value lines are filled from string
 * resources, the installed version name and the stored pair id. Four text views become tap targets
 * that open a web page, show the terms screen or lay the licence page over the whole activity.
 * onResume records the screen name for analytics.
 */
package about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics2.AnalyticsEvent;
import app.di.AppModule;
import app.storage.AppPreferences;
import app.terms.TermsDetailFragment;
import app.ui.binding.AboutBinding;
import app.ui.binding.LicenceBinding;
import base.BaseFragment;
import links.LinkHelper;
import links.LinkSpanBuilder;

import com.dornevia.arc.R;

/**
 * About screen of the "more" menu: the app's name, version and pair id, the manufacturer's
 * details, and links to the instructions for use, the web site, the terms and the licences.
 */
public final class AboutFragment extends BaseFragment {
    /**
     * Set in onCreateView and read only there.
     */
    private AboutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AboutBinding.inflate(inflater, container, false);
        AppModule module = new AppModule();
        // A fresh module builds the preferences helper here, with its own Gson, rather than
        // receiving it from outside.
        AppPreferences prefs = module.provideAppPrefHelper(requireContext(), module.provideGson());
        // Empty when the package can't be found, so the version line and the UDI line then both
        // show an empty value.
        String version = versionName(requireContext());
        showValue(binding.txtAppName, R.string.about_app_name, getString(R.string.app_name));
        showValue(binding.txtAppVersion, R.string.about_app_version, version);
        showValue(binding.txtPairId, R.string.about_pair_id, String.valueOf(prefs.getPairId()));
        // The UDI value is a format string that takes the version name as its argument.
        showValue(binding.txtUDI, R.string.about_udi, getString(R.string.about_udi_value, version));
        showValue(binding.txtManufAddress, R.string.about_manufacturer_address, getString(R.string.about_manufacturer_address_value));
        showValue(binding.txtManufacturingYear, R.string.about_manufacturing_year, getString(R.string.about_manufacturing_year_value));
        // These four views keep their text from the layout, and showLink turns that existing text
        // into the link.
        showLink(binding.txtWeb, () -> openPage(R.string.about_web_url));
        showLink(binding.ifuLink, () -> openPage(R.string.about_ifu_url));
        showLink(binding.txtTerms, () -> navigateTo(new TermsDetailFragment()));
        showLink(binding.txtLicences, this::showLicences);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every return to the front, not only on the first show.
        AnalyticsEvent.currentScreen = "more_about";
    }

    private void showValue(TextView view, int label, String value) {
        // The label-value format string takes the label text first and the value second.
        view.setText(getString(R.string.about_label_value, getString(label), value));
    }

    /** Makes the whole text of the view a link that runs the action. */
    private void showLink(TextView view, Runnable action) {
        // The span covers whatever text the view holds at this moment, so that text must already
        // be set. The clicked text passed to the callback is ignored.
        LinkHelper.attach(view).bind(new LinkSpanBuilder(view.getText().toString()).onClick(text -> action.run())).show();
    }

    private void openPage(int url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(url))));
    }

    /** Shows the licences of the libraries the app uses over the whole screen, toolbar too. */
    private void showLicences() {
        // The overlay goes into the activity's container, not the fragment's, so it also covers
        // views outside this fragment.
        ViewGroup fullContainer = requireActivity().findViewById(R.id.fullContainer);
        LicenceBinding licence = LicenceBinding.inflate(getLayoutInflater(), fullContainer, true);
        licence.webView.loadDataWithBaseURL(null, getString(R.string.licences_html), "text/html", "utf-8", null);
        // Closing removes only this overlay's root view, leaving the About screen underneath as it
        // was.
        licence.btnClose.setOnClickListener(v -> fullContainer.removeView(licence.getRoot()));
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
