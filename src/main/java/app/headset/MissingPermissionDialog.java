/*
 * Shows the missing-permission layout as a full-screen dialog fragment that cannot be cancelled;
 * its settings button calls a listener given at creation. FACTORY.create builds it and sets the
 * style and non-cancelable flag. onResume stretches the window to fill its parent, and
 * onViewCreated wires the button to the listener.
 */
package app.headset;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.dornevia.arc.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MissingPermissionDialog extends DialogFragment {
    public static final Factory FACTORY = new Factory(null);


    public interface OnSettingsClickListener {
        void onClick();
    }

    /**
     * Set once at construction and called on every settings click; if it is null, a click throws
     * NullPointerException.
     */
    private final OnSettingsClickListener onSettingsClicked;

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final MissingPermissionDialog create(OnSettingsClickListener onSettingsClicked) {
            final MissingPermissionDialog dialog = new MissingPermissionDialog(onSettingsClicked, null);
            // Back presses and touches outside the dialog do not dismiss it.
            dialog.setCancelable(false);
            dialog.setStyle(0, R.style.Dialog_FullScreen);
            return dialog;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_missing_permission, container);
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        Window it = dialog.getWindow();
        // The attributes are changed in place and then written back with setAttributes before
        // super.onResume() runs.
        WindowManager.LayoutParams params = it.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog = getDialog();
        it = dialog.getWindow();
        // Writing the attributes back is what applies the MATCH_PARENT sizes; changing the params
        // alone does not resize the window.
        it.setAttributes(params);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final MissingPermissionDialog dialog = this;
        // Captures the fragment so that the static handler can reach its listener.
        final View.OnClickListener viewOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSettingsClick(dialog, v);
            }
        };
        ((Button) view.findViewById(R.id.settingsButton)).setOnClickListener(viewOnClickListener);
    }

    /**
     * The clicked view is not read; the click is only forwarded to the fragment's listener.
     */
    private static void handleSettingsClick(MissingPermissionDialog fragment, View view) {
        fragment.onSettingsClicked.onClick();
    }

    private MissingPermissionDialog(OnSettingsClickListener onSettingsClicked) {
        this.onSettingsClicked = onSettingsClicked;
    }

    /**
     * Passes the listener to the private constructor and ignores the marker; create calls it with
     * null.
     */
    public MissingPermissionDialog(OnSettingsClickListener onSettingsClicked, DefaultConstructorMarker marker) {
        this(onSettingsClicked);
    }
}
