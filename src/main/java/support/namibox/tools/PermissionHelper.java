/*
 * Checks and requests runtime permissions. Every request overload ends in the four-argument
 * requestPermissions: if all are already granted, the action runs at once; otherwise a
 * FragmentActivity gets a RequestFragment, which asks in onCreate, receives the answer in
 * onRequestPermissionsResult, removes itself and runs one of the two actions. Other activities get
 * a plain system request, and the actions are not kept.
 */
package support.namibox.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runtime permissions. A request runs its action once every permission is granted, and its
 * denied action otherwise.
 */
public class PermissionHelper {
    private static final String FRAGMENT_TAG = "support.permission";
    private static final int REQUEST_CODE = 0x5ea;

    public interface PermissionAction {
        void action();
    }

    public interface PermissionDeniedAction {
        void action();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty permission list counts as all granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static void request(Activity activity, PermissionAction granted, String... permissions) {
        requestPermissions(activity, granted, null, permissions);
    }

    public static void requestPermission(Activity activity, PermissionAction granted, String... permissions) {
        requestPermissions(activity, granted, null, permissions);
    }

    public static void requestPermission(Activity activity, PermissionAction granted, PermissionDeniedAction denied, String... permissions) {
        requestPermissions(activity, granted, denied, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionAction granted, String... permissions) {
        requestPermissions(activity, granted, null, permissions);
    }

    public static void requestPermissions(Activity activity, PermissionAction granted, PermissionDeniedAction denied, String... permissions) {
        // A null activity does nothing; neither action runs.
        if (activity == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            if (granted != null) {
                granted.action();
            }
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // The answer goes to the activity's own onRequestPermissionsResult under REQUEST_CODE.
            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        // The fields are set before the add transaction is committed, so they are in place when
        // onCreate asks.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.granted = granted;
        fragment.denied = denied;
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Headless fragment that asks once and removes itself when the answer comes.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionAction granted;
        PermissionDeniedAction denied;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // These fields are not saved with the fragment, so one restored by the system has null
            // permissions and removes itself without asking.
            if (permissions == null) {
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Starts false for an empty result, as when the request is interrupted, so that case
            // runs the denied action.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // Removal is scheduled before either action runs, so the fragment leaves whatever the
            // outcome.
            remove();
            if (allGranted) {
                if (granted != null) {
                    granted.action();
                }
            } else if (denied != null) {
                denied.action();
            }
        }

        private void remove() {
            // Skips removal once the fragment is no longer added, when getFragmentManager would
            // give null.
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
