package android.app.wallpaper;

/** An SDK 36 class that Robolectric's WallpaperManager shadow names. */
public class WallpaperDescription {
}
