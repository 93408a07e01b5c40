/*
 * Stores the application context and defaults App.baseUrl to the first site_urls entry until the
 * splash screen replaces it.
 */
package diba.film.v1;

import android.app.Application;
import android.content.Context;

public class App extends Application {
    public static String baseUrl;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        baseUrl = getResources().getStringArray(R.array.site_urls)[0];
    }
}
