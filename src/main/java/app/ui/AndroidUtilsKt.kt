/*
 * Top-level Android helpers: system services fetched by casting getSystemService results, locale,
 * screen, RecyclerView and audio-device queries, and short view and drawable shortcuts.
 * hasExternalOutput builds on outputDeviceTypes, and JvmName fixes the class name Java callers
 * use.
 */
@file:JvmName("AndroidUtilsKt")

package app.ui

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

/**
 * Only alpha is scaled and rounded while RGB is kept, e.g. alpha 200 with scale 0.5 gives 100.
 */
fun scaleColorAlpha(color: Int, scale: Float): Int =
    Color.argb(
        Math.round(Color.alpha(color) * scale),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )

fun getResourceUri(resourceId: Int, context: Context): String =
    "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resourceId"

/**
 * From Android N the first entry of the locale list is used; earlier versions read the single
 * deprecated locale field.
 */
val Configuration.primaryLocale: Locale get() =
    @Suppress("DEPRECATION")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        locales[0]
    } else {
        locale
    }

fun Context.getAlarmManager(): AlarmManager =
    getSystemService(Context.ALARM_SERVICE) as AlarmManager

fun Context.getAudioManager(): AudioManager =
    getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * GridLayoutManager is a LinearLayoutManager subclass; any other manager, or none, yields 0.
 */
val RecyclerView.firstVisiblePosition: Int get() = when (layoutManager) {
    is LinearLayoutManager -> (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    is GridLayoutManager -> (layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
    else -> 0
}

fun Context.getLocalizedResources(locale: Locale): Resources {
    // Copying the configuration leaves this context's own configuration unchanged while the locale
    // is overridden.
    val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
    return createConfigurationContext(configuration).resources
}

fun Context.getNotificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * Yields each output device's AudioDeviceInfo type constant, in the order getDevices returns them.
 */
val AudioManager.outputDeviceTypes: List<Int> get() = getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { deviceInfo ->
    deviceInfo.type
}.toList()

fun Context.getSmallerScreenDimension(): Int = with(getSystemService(Context.WINDOW_SERVICE) as WindowManager) {
    @Suppress("DEPRECATION")
    defaultDisplay.let { display ->
        with(Point()) {
            display.getSize(this)
            // Smaller of width and height, so portrait and landscape agree, e.g. 1080 by 2340
            // gives 1080.
            if (y > x) x else y
        }
    }
}

fun Context.getUsbManager(): UsbManager =
    getSystemService(Context.USB_SERVICE) as UsbManager

// True when any output device is connected over USB
val AudioManager.hasExternalOutput: Boolean get() =
    outputDeviceTypes.indexOfFirst {
        // indexOfFirst returns -1 when no type matches, so any USB device, headset or accessory
        // output makes this true.
        it == AudioDeviceInfo.TYPE_USB_DEVICE ||
                it == AudioDeviceInfo.TYPE_USB_HEADSET ||
                it == AudioDeviceInfo.TYPE_USB_ACCESSORY
    } > -1

/**
 * Checks interfaces 0 to interfaceCount - 1; a device with no interfaces gives false.
 */
val UsbDevice.hasAudioInterface: Boolean get() =
    (0 until interfaceCount).any { getInterface(it).interfaceClass == UsbConstants.USB_CLASS_AUDIO }

fun ViewGroup.inflateView(resource: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(resource, root, attachToRoot)

fun AlarmManager.scheduleDaily(triggerAtMillis: Long, pendingIntent: PendingIntent) {
    // RTC_WAKEUP uses wall-clock time and wakes the device, repeating every day after
    // triggerAtMillis.
    setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
}

@Suppress("NOTHING_TO_INLINE", "DEPRECATION")
inline fun Rect.setStartInset(parent: View, start: Int) {
    // The parent's layout direction picks the edge: left under RTL, right otherwise.
    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) left = start else right = start
}

@Suppress("NOTHING_TO_INLINE", "DEPRECATION")
inline fun Rect.setEndInset(parent: View, end: Int) {
    // Mirror of setStartInset: right under RTL, left otherwise.
    if (parent.layoutDirection == View.LAYOUT_DIRECTION_RTL) right = end else left = end
}

/**
 * Intrinsic bounds mean the drawables need no setBounds; sides left null get no drawable.
 */
fun TextView.setCompoundDrawables(
    left: Drawable? = null,
    top: Drawable? = null,
    right: Drawable? = null,
    bottom: Drawable? = null
) = setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)

fun createColorDrawable(color: Int): Drawable = ColorDrawable(color)

/**
 * Always uses the short toast duration.
 */
fun Context.showToast(text: CharSequence) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
