/*
 * Supplies theme and icon colors, and icons tinted to match a light or dark theme. Colors come
 * either from fixed color resources or from theme attributes resolved through getThemeColor; the
 * tinted drawables and bitmap paint an icon in a single color while keeping its transparency. The
 * darkTheme argument is compared with DARKMODE_IS_WHITE to choose between the light and dark
 * resource.
 */
package quanono.suplay.browser.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import quanono.suplay.browser.R;

public final class ThemeUtils {

    /**
     * Being false, a darkTheme of false selects the light-theme colors and true selects the
     * dark-theme ones in every method taking that flag.
     */
    private static final boolean DARKMODE_IS_WHITE = false;

    /**
     * Shared by all calls; its data field is never assigned in this class, so the same value is
     * passed as the style resource each time.
     */
    private static final TypedValue typedValue = new TypedValue();

    public static int getLightIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.icon_light_theme);
    }

    public static int getDarkIconColor(Context context) {
        return ContextCompat.getColor(context, R.color.icon_dark_theme);
    }

    private static int getThemeColor(Context context, int id) {
        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{id});
        // Yields 0, fully transparent, when the attribute has no color; the value is read before
        // recycle returns the array to the framework.
        int primaryColor = arr.getColor(0, 0);

        arr.recycle();
        return primaryColor;
    }

    public static ColorDrawable getSelectedColorDrawable(Context context, boolean darkTheme) {
        return new ColorDrawable((darkTheme == DARKMODE_IS_WHITE) ?
                ContextCompat.getColor(context, R.color.selected_light) :
                ContextCompat.getColor(context, R.color.selected_dark));
    }

    public static int getAccentColor(Context context) {
        return getThemeColor(context, R.attr.colorAccent);
    }

    public static int getEditTextColor(Context context) {
        return getThemeColor(context, android.R.attr.editTextColor);
    }

    public static int getPrimaryColor(Context context) {
        return getThemeColor(context, R.attr.colorPrimary);
    }

    public static int getPrimaryDarkColor(Context context) {
        return getThemeColor(context, R.attr.colorPrimaryDark);
    }

    public static Drawable getTintedDrawable(Context context, int icon) {
        Drawable tintedDrawable = ContextCompat.getDrawable(context, icon);

        if (null == tintedDrawable) return null;
        // mutate gives this drawable its own state, so the color filter does not tint other
        // drawables loaded from the same resource.
        tintedDrawable.mutate();
        // SRC_IN keeps the icon's alpha and replaces its colors, in this overload always with the
        // light-theme icon color.
        tintedDrawable.setColorFilter(ContextCompat.getColor(context, R.color.icon_light_theme),
                PorterDuff.Mode.SRC_IN);
        return tintedDrawable;
    }

    public static Drawable getTintedDrawable(Context context, int icon, boolean darkTheme) {
        Drawable tintedDrawable = ContextCompat.getDrawable(context, icon);

        if (null == tintedDrawable) return null;
        tintedDrawable.mutate();
        int color = (darkTheme == DARKMODE_IS_WHITE) ?
                ContextCompat.getColor(context, R.color.icon_light_theme) :
                ContextCompat.getColor(context, R.color.icon_dark_theme);

        tintedDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return tintedDrawable;
    }

    public static Bitmap getTintedBitmap(Context context, int icon, boolean darkTheme) {
        final int color = (darkTheme == DARKMODE_IS_WHITE) ?
                ContextCompat.getColor(context, R.color.icon_light_theme) :
                ContextCompat.getColor(context, R.color.icon_dark_theme);

        // Decodes the icon, draws it once through an SRC_IN filter onto a fresh ARGB_8888 bitmap
        // of the same size, then recycles the decoded copy so that only the new bitmap is
        // returned.
        Bitmap tintedBitmap = BitmapFactory.decodeResource(context.getResources(), icon);
        Bitmap bitmap = Bitmap.createBitmap(tintedBitmap.getWidth(), tintedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(tintedBitmap, 0, 0, paint);

        tintedBitmap.recycle();

        return bitmap;
    }

}
