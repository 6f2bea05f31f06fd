package playstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * Stand-in for the Play Store's install-referrer service, a host program that cannot run here. It
 * answers the app's real InstallReferrerClient (com.android.installreferrer) with a referrer
 * string, through the library's own AIDL interface, and is made known to Robolectric the way the
 * device would provide it: the Play Store package installed, its service resolvable, and a bind
 * to it answered with this binder.
 */
public final class InstallReferrerService extends IGetInstallReferrerService.Stub {

    private static final String PLAY_STORE = "com.android.vending";
    private static final ComponentName SERVICE =
            new ComponentName(PLAY_STORE, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    private static final String BIND_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** The lowest Play Store version whose service the client accepts (8.3.73). */
    private static final int PLAY_STORE_VERSION = 80837300;

    private final String referrer;

    private InstallReferrerService(String referrer) {
        this.referrer = referrer;
    }

    /** The service's one call: the referrer details of the asking package. */
    @Override
    public Bundle c(Bundle request) {
        Bundle details = new Bundle();
        details.putString("install_referrer", referrer);
        details.putLong("referrer_click_timestamp_seconds", 0L);
        details.putLong("install_begin_timestamp_seconds", 0L);
        return details;
    }

    /** Installs the Play Store with this service, which answers every bind with the referrer. */
    @SuppressWarnings("deprecation")
    public static void install(Application application, String referrer) {
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = PLAY_STORE;
        playStore.versionCode = PLAY_STORE_VERSION;
        playStore.applicationInfo = new ApplicationInfo();
        playStore.applicationInfo.packageName = PLAY_STORE;
        shadowOf(application.getPackageManager()).installPackage(playStore);
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(SERVICE);
        shadowOf(application.getPackageManager()).addIntentFilterForService(SERVICE, new IntentFilter(BIND_ACTION));
        Intent bind = new Intent(BIND_ACTION).setComponent(SERVICE);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind, SERVICE, new InstallReferrerService(referrer));
    }
}
