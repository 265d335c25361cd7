/*
 * Runs a single vibration of the given length through the application context's Vibrator, doing
 * nothing when the service is absent or the device has no vibrator.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import strings.StringDecoder;

public class VibratorHelper
{
    public static void vibrate(Context context, long milliSeconds)
    {
        Context appContext = context.getApplicationContext();
        final Vibrator vibrator = appContext.getSystemService(Vibrator.class);
        if (vibrator != null)
        {
            if (vibrator.hasVibrator())
            {
                // From API 26 a one-shot VibrationEffect at default amplitude is used; older
                // versions fall back to the deprecated duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    vibrator.vibrate(VibrationEffect.createOneShot(milliSeconds, VibrationEffect.DEFAULT_AMPLITUDE));
                }
                else
                {
                    //noinspection deprecation
                    vibrator.vibrate(milliSeconds);
                }
            }
        }

    }
}
