/*
 * Checks AHardwareFingerprint under Robolectric: the device id comes from the secure ANDROID_ID
 * setting in upper case, the services id comes from a registered content provider, and the
 * whitelist check stays false after a whitelist fetch from a local server.
 */
package com.gardevo.stone.mylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.gardevo.stone.mylibrary.stubs.GServicesProviderStub;
import com.gardevo.stone.mylibrary.stubs.PurchaseServerStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class AHardwareFingerprintTest {
    private final Context m_context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every fingerprint built below reads the same ANDROID_ID.
     */
    @Before
    public void setAndroidId() {
        // Not on the whitelist.
        Settings.Secure.putString(m_context.getContentResolver(), Settings.Secure.ANDROID_ID, "3a9f00c2d41b7e65");
    }

    @Test
    public void readsDeviceAndServicesIds() {
        // Registers the provider under the services authority with android_id 255; the test
        // expects that value back as the uppercase hex string FF.
        Robolectric.setupContentProvider(GServicesProviderStub.class, "com.google.android.gsf.gservices")
                .put("android_id", "255");
        AHardwareFingerprint fingerprint = new AHardwareFingerprint(m_context);
        assertEquals("3A9F00C2D41B7E65", fingerprint.get_device_id());
        assertEquals("FF", fingerprint.getM_str_gsfid());
    }

    @Test
    public void servicesIdIsNotFoundWithoutTheProvider() {
        // With no provider registered, the lookup reports the text Not found instead of failing.
        assertEquals("Not found", new AHardwareFingerprint(m_context).getGSFID());
    }

    @Test
    public void deviceStaysOffTheWhitelistWhenTheServerRefuses() throws Exception {
        AHardwareFingerprint fingerprint = new AHardwareFingerprint(m_context);
        assertFalse(fingerprint.check_white_list());

        PurchaseServerStub server = new PurchaseServerStub(0);
        try {
            // Makes AsyncTask work run on the calling thread, so idling the main looper afterwards
            // flushes whatever result it posts.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            fingerprint.get_white_list(server.getUrl() + "/white_list");
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Stopped in finally so the server shuts down even if the fetch throws.
            server.stop();
        }
        assertFalse(fingerprint.check_white_list());
    }
}
