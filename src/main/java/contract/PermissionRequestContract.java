/*
 * Plugs into the AndroidX activity result API. The launcher first calls getSynchronousResult, and
 * only when that gives null does it launch the intent from createIntent and later hand the outcome
 * to parseResult.
 */
package contract;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission and answers whether it was granted. An already granted
 * permission is answered at once, without showing the system prompt.
 */
public class PermissionRequestContract extends ActivityResultContract<String, Boolean> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, String permission) {
        // Reuses the system's multiple-permissions action. The single permission goes in as a
        // one-element array, so its grant result comes back at index 0.
        return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{permission});
    }

    @Nullable
    @Override
    public SynchronousResult<Boolean> getSynchronousResult(@NonNull Context context, String permission) {
        // A null permission skips the check and falls through to the prompt.
        if (permission != null && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            return new SynchronousResult<>(true);
        }
        return null;
    }

    @NonNull
    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // A cancelled request or a missing intent counts as denied.
        if (intent == null || resultCode != android.app.Activity.RESULT_OK) return false;
        int[] results = intent.getIntArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
        // An empty or missing results array also reads as denied.
        return results != null && results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED;
    }
}
