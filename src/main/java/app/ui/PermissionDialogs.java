/*
 * Static helpers that build and show alert dialogs. The resource-id variant resolves its strings
 * and passes them to showDialog. showDialog adds a negative button that only dismisses, then
 * passes everything to showDialogWithNegative, which builds a cancelable two-button dialog. The
 * permission dialog is not cancelable and has only an OK button. The missing-permission dialog is
 * a fragment dialog shown through the activity's fragment manager.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.headset.MissingPermissionDialog;

import com.dornevia.arc.R;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogs {
	/**
	 * Created in the static initializer; all methods are static, so this instance holds no state.
	 */
	public static final PermissionDialogs INSTANCE;
	/**
	 * Shared by every dialog that showDialog creates; it only closes the dialog the button belongs
	 * to.
	 */
	private static final DialogInterface.OnClickListener dismissListener = PermissionDialogs::dismissOnClick;

	static {
		INSTANCE = new PermissionDialogs();
	}

	private PermissionDialogs() {
	}

	public static final void showPermissionDialog(
			Context context, DialogInterface.OnClickListener onPositiveClick) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");

		AlertDialog dialog = (new AlertDialog.Builder(context)).create();
		Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
		// Not cancelable, so the back key and touches outside do not close it; the single OK
		// button is the only way out.
		dialog.setCancelable(false);
		dialog.setTitle(context.getString(R.string.bt_permission_title));
		dialog.setMessage(context.getString(R.string.bt_permission_dialog_body));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok), onPositiveClick);
		dialog.show();
	}

	private static void dismissOnClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public static final void showMissingPermissionDialog(FragmentActivity activity,
	                                                     MissingPermissionDialog.OnSettingsClickListener onSettingsClicked) {
		Intrinsics.checkNotNullParameter(activity, "activity");
		Intrinsics.checkNotNullParameter(onSettingsClicked, "onSettingsClicked");
		// The fixed tag lets the fragment manager find this dialog again by that name.
		MissingPermissionDialog.FACTORY.create(onSettingsClicked)
				.show(activity.getSupportFragmentManager(), "missing_permission_dialog");
	}

	/**
	 * Each of the four arguments is a string resource id; all four are resolved with the context
	 * before showDialog is called.
	 */
	public static final void showDialogByResId(Context context, int title, int description, int confirm, int cancel,
	                                           DialogInterface.OnClickListener onPositiveClick) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");

		String titleText = context.getString(title);
		Intrinsics.checkNotNullExpressionValue(titleText, "context.getString(title)");
		String descriptionText = context.getString(description);
		Intrinsics.checkNotNullExpressionValue(descriptionText, "context.getString(description)");
		String confirmText = context.getString(confirm);
		Intrinsics.checkNotNullExpressionValue(confirmText, "context.getString(confirm)");
		String cancelText = context.getString(cancel);
		Intrinsics.checkNotNullExpressionValue(cancelText, "context.getString(cancel)");
		showDialog(context, titleText, descriptionText, confirmText, cancelText, onPositiveClick);
	}

	public static final void showDialog(Context context, String title, String description, String confirm,
	                                    String cancel, DialogInterface.OnClickListener
			                                    onPositiveClick) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(description, "description");
		Intrinsics.checkNotNullParameter(confirm, "confirm");
		Intrinsics.checkNotNullParameter(cancel, "cancel");
		Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
		// Uses dismissListener for the negative button, so cancelling only closes the dialog and
		// runs no other code.
		showDialogWithNegative(context, title, description, confirm, cancel, onPositiveClick,
				dismissListener);
	}

	public static final void showDialogWithNegative(
			Context context, String title, String description, String confirm, String cancel,
			DialogInterface.OnClickListener onPositiveClick, DialogInterface.OnClickListener onNegativeClick) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(description, "description");
		Intrinsics.checkNotNullParameter(confirm, "confirm");
		Intrinsics.checkNotNullParameter(cancel, "cancel");
		Intrinsics.checkNotNullParameter(onPositiveClick, "onPositiveClick");
		Intrinsics.checkNotNullParameter(onNegativeClick, "onNegativeClick");

		AlertDialog dialog = (new AlertDialog.Builder(context)).create();
		Intrinsics.checkNotNullExpressionValue(dialog, "Builder(context).create()");
		// Cancelable, unlike the permission dialog, so back and outside touches close it without
		// calling either listener.
		dialog.setCancelable(true);
		dialog.setTitle(title);
		dialog.setMessage(description);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, confirm, onPositiveClick);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, onNegativeClick);

		dialog.show();
	}
}
