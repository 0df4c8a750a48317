/*
 * Shows the reminder's time of day and an on/off switch. It forwards taps to the injected
 * ReminderPresenter and renders what the presenter pushes back through ReminderView. onCreateView
 * creates the binding, a GMT formatter and the small font size. onViewCreated then attaches the
 * presenter and wires the listeners, so any presenter callback needs the view to have been created
 * first. Picking a time saves it, turns the reminder on and sends analytics, with the switch
 * listener detached if needed so the toggle is not handled twice.
 */
package app.reminder;

import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsEvent;
import base.BaseFragment;
import app.ui.AndroidUtilsKt;
import app.ui.binding.ReminderBinding;

import com.dornevia.arc.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows the reminder time and switch; the presenter must be injected before onViewCreated calls getPresenter.
 */
public final class ReminderFragment extends BaseFragment implements ReminderView {
    /**
     * Created in onCreateView; showTime changes its pattern on every call to follow the current
     * 12/24-hour setting.
     */
    private SimpleDateFormat timeFormat;
    public ReminderPresenter presenter;
    private int smallFontSize;
    private ReminderBinding binding;
    public ReminderPresenter getPresenter() {
        ReminderPresenter reminderPresenter = this.presenter;
        if (reminderPresenter != null) {
            return reminderPresenter;
        }
        // This call throws, so the null return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        return null;
    }

    @Override
    public void showTime(long time) {
        boolean is24Format = DateFormat.is24HourFormat(getContext());
        // Example: 30,600,000 ms in 12-hour mode formats as "08:30 AM"; removing the space gives
        // "08:30AM".
        String pattern = is24Format ? "HH:mm" : "hh:mm aa";
        timeFormat.applyPattern(pattern);
        String time2 = timeFormat.format(time);
        Intrinsics.checkNotNullExpressionValue(time2, "timeFormat.format(time)");
        // Spaces are removed, and lowercase am/pm markers are upper-cased, case-sensitively.
        String format = StringsKt.replace(StringsKt.replace(StringsKt.replace(time2, " ", "", false), "am", "AM", false), "pm", "PM", false);
        SpannableString str = new SpannableString(format);
        // In 12-hour mode the span runs to the end of the text and shrinks the AM/PM marker, which
        // follows the five characters of "hh:mm" in every language; flag 18 is
        // SPAN_INCLUSIVE_INCLUSIVE.
        if (!is24Format) {
            str.setSpan(new AbsoluteSizeSpan(smallFontSize), "hh:mm".length(), format.length(), 18);
        }
        this.binding.timeText.setText(str);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this.binding = ReminderBinding.inflate(getLayoutInflater(),viewGroup,false);

        Configuration configuration = getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(configuration, "resources.configuration");
        Locale primaryLocale = AndroidUtilsKt.getPrimaryLocale(configuration);
        this.timeFormat = new SimpleDateFormat("HH:mm", primaryLocale);
        // The time is milliseconds since midnight, not a real instant, so formatting in GMT shows
        // it without any local offset. Example: 30,600,000 ms gives 08:30.
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.smallFontSize = getResources().getDimensionPixelSize(R.dimen.time_small_font_size);
        return this.binding.getRoot();
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        this.binding.timeSwitch.setChecked(checked);
        updateTextColor(checked);
    }


    @Override
    public void showTimePickerDialog(long hour, long minute) {
        // Hour and minute are narrowed to int. The dialog follows the device's 24-hour setting, as
        // showTime does.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), R.style.TimePicker,  this.timeSetListener, (int) hour, (int) minute, DateFormat.is24HourFormat(getContext()));
        timePickerDialog.setOnCancelListener((dialogInterface) -> {
            // Cancelling the dialog sends a schedule event with hour 0 and minute 0.
            AnalyticsEvent.FACTORY.scheduleEvent(0, 0).send();
        });
        timePickerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsEvent.currentScreen = "more_energycell_reminder";
        // Each onResume reloads the stored time, so the screen reflects preferences changed elsewhere.
        getPresenter().reloadTime();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // attachView makes the presenter push the stored time and switch state right away. This
        // happens before the switch listener is set below, so the initial setChecked does not call
        // setEnabled or send a toggle event.
        getPresenter().attachView(this);
        this.binding.timeText.setOnClickListener((v) -> {
            getPresenter().showTimePicker();
        });
        this.binding.timeSwitch.setOnCheckedChangeListener(this.switchListener);
    }

    /**
     * A user toggle updates the presenter, which stores the flag and reschedules or cancels the
     * alarm, then sends a toggle event.
     */
    private final CompoundButton.OnCheckedChangeListener switchListener = (buttonView, isChecked) -> {
        getPresenter().setEnabled(isChecked);
        AnalyticsEvent.FACTORY.forToggle(isChecked).send();
    };

    /**
     * If the switch was off, the listener is removed first and the toggle event is sent by hand.
     * setEnabled(true) then checks the switch without firing switchListener, which would otherwise
     * call setEnabled again and send a second event. If the switch was already on,
     * setChecked(true) changes nothing and fires no listener. Either way the listener is restored
     * at the end.
     */
    private final TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
        if (!this.binding.timeSwitch.isChecked()) {
            this.binding.timeSwitch.setOnCheckedChangeListener(null);
            AnalyticsEvent.FACTORY.forToggle(true).send();
        }
        getPresenter().saveTime(hourOfDay, minute);
        getPresenter().setEnabled(true);
        AnalyticsEvent.FACTORY.scheduleEvent(hourOfDay, minute).send();
        this.binding.timeSwitch.setOnCheckedChangeListener(this.switchListener);
    };

    /**
     * Uses full white when enabled and the same color at half alpha when disabled.
     */
    private void updateTextColor(boolean enabled) {
        int color = ContextCompat.getColor(requireContext(), R.color.white_true_color);
        if (!enabled) {
            color = AndroidUtilsKt.scaleColorAlpha(color, 0.5f);
        }
        this.binding.timeText.setTextColor(color);
    }




}
