package app.headset;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dornevia.arc.R;

import app.analytics2.AnalyticsEvent;

/**
 * A full-screen dialog that sends a launch event whenever its view is created.
 */
public class DeviceDialogFragment extends DialogFragment {
    public static DeviceDialogFragment newInstance() {
        DeviceDialogFragment deviceDialog = new DeviceDialogFragment();

        deviceDialog.setCancelable(false);
        deviceDialog.setStyle(0, R.style.Dialog_FullScreen);

        return deviceDialog;
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Back calls finish() on getActivity(). The listener sees both key-down and key-up, so finish() can
        // run twice. Returning false leaves the key to default handling.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().finish();
                }
                return false;
            }
        });

        // This is sent on every view creation, including after recreation.
        AnalyticsEvent.forLaunch().send();

        return layoutInflater.inflate(R.layout.view_device_dialog, viewGroup);
    }

    @Override
    public void onResume() {
        // The window is widened to fill both dimensions before super.onResume() runs.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }
}
