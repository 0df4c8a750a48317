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
import app.mvp.BaseFragment;
import app.ui.AndroidUtilsKt;
import app.ui.binding.ReminderBinding;

import com.dornevia.arc.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import l7.k_2;

/**
 * Shows the reminder time and switch; the presenter must be injected before u1 calls getPresenter.
 */
public final class ReminderFragment extends BaseFragment implements ReminderView {
    private SimpleDateFormat timeFormat;
    public ReminderPresenter presenter;
    private int smallFontSize;
    private ReminderBinding binding;
    public ReminderPresenter getPresenter() {
        ReminderPresenter reminderPresenter = this.presenter;
        if (reminderPresenter != null) {
            return reminderPresenter;
        }
        k_2.s("presenter");
        return null;
    }

    @Override
    public void showTime(long time) {
        boolean is24Format = DateFormat.is24HourFormat(I());
        String pattern = is24Format ? "HH:mm" : "hh:mm aa";
        // The pattern is reapplied on every call, so a change to the system 12/24-hour setting
        // shows on the next refresh.
        timeFormat.applyPattern(pattern);
        String time2 = timeFormat.format(time);
        k_2.e(time2, "timeFormat.format(time)");
        String format = z9.k_2.o(z9.k_2.o(z9.k_2.o(time2, " ", "", false, 4, (Object) null), "am", "AM", false, 4, (Object) null), "pm", "PM", false, 4, (Object) null);
        SpannableString str = new SpannableString(format);
        // In 12-hour mode the span runs to the end of the text and shrinks the AM/PM marker; flag
        // 18 is SPAN_INCLUSIVE_INCLUSIVE.
        if (!is24Format) {
            String lowerCase = format.toLowerCase();
            k_2.e(lowerCase, "this as java.lang.String).toLowerCase()");
            str.setSpan(new AbsoluteSizeSpan(smallFontSize), z9.k_2.F(lowerCase, 'm', 0, false, 6, (Object) null) - 1, format.length(), 18);
        }
        this.binding.timeText.setText(str);
    }

    @Override
    public View Z0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        k_2.f(layoutInflater, "inflater");
        this.binding = ReminderBinding.inflate(f0(),viewGroup,false);

        Configuration configuration = t0().getConfiguration();
        k_2.e(configuration, "resources.configuration");
        Locale primaryLocale = AndroidUtilsKt.getPrimaryLocale(configuration);
        // GMT keeps the milliseconds-since-midnight value from being shifted by the local offset,
        // e.g. 27,000,000 ms always formats as 07:30.
        this.timeFormat = new SimpleDateFormat("HH:mm", primaryLocale);
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.smallFontSize = t0().getDimensionPixelSize(R.dimen.time_small_font_size);
        return this.binding.getRoot();
    }

    @Override
    public void setSwitchChecked(boolean checked) {
        this.binding.timeSwitch.setChecked(checked);
        updateTextColor(checked);
    }


    @Override
    public void showTimePickerDialog(long hour, long minute) {
        // Hour and minute are narrowed to int; the picker follows the system 12/24-hour setting.
        TimePickerDialog timePickerDialog = new TimePickerDialog(I(), R.style.TimePicker,  this.timeSetListener, (int) hour, (int) minute, DateFormat.is24HourFormat(I()));
        // A cancelled picker is reported as a time of 0:00, and nothing is saved.
        timePickerDialog.setOnCancelListener((dialogInterface) -> {
            AnalyticsEvent.FACTORY.reminderTimeSet(0, 0).send();
        });
        timePickerDialog.show();
    }

    @Override
    public void q1() {
        super.q1();
        AnalyticsEvent.startingApp = "more_energycell_reminder";
        // Each q1 reloads the stored time, so the screen reflects preferences changed elsewhere.
        getPresenter().reloadTime();
    }

    @Override
    public void u1(View view, Bundle bundle) {
        k_2.f(view, "view");
        super.u1(view, bundle);
        // attachView pushes the stored switch state before the listener below is attached, so
        // restoring it neither calls setEnabled nor sends a toggle event.
        getPresenter().attachView(this);
        this.binding.timeText.setOnClickListener((v) -> {
            getPresenter().showTimePicker();
        });
        this.binding.timeSwitch.setOnCheckedChangeListener(this.switchListener);
    }

    private final CompoundButton.OnCheckedChangeListener switchListener = (buttonView, isChecked) -> {
        getPresenter().setEnabled(isChecked);
        AnalyticsEvent.FACTORY.reminderToggled(isChecked).send();
    };

    /**
     * The listener is detached while setEnabled(true) flips the switch, so switchListener does not
     * fire a second setEnabled or toggle event. It is reattached at the end.
     */
    private final TimePickerDialog.OnTimeSetListener timeSetListener = (view, hourOfDay, minute) -> {
        if (!this.binding.timeSwitch.isChecked()) {
            this.binding.timeSwitch.setOnCheckedChangeListener(null);
            AnalyticsEvent.FACTORY.reminderToggled(true).send();
        }
        // Save before enabling: setEnabled reads the stored time to schedule the alarm.
        getPresenter().saveTime(hourOfDay, minute);
        getPresenter().setEnabled(true);
        AnalyticsEvent.FACTORY.reminderTimeSet(hourOfDay, minute).send();
        this.binding.timeSwitch.setOnCheckedChangeListener(this.switchListener);
    };

    /**
     * A disabled reminder shows its time at half alpha.
     */
    private void updateTextColor(boolean enabled) {
        int color = ContextCompat.getColor(W1(), R.color.white_true_color);
        if (!enabled) {
            color = AndroidUtilsKt.scaleColorAlpha(color, 0.5f);
        }
        this.binding.timeText.setTextColor(color);
    }




}
