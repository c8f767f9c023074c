/*
 * Passes each permission result on to the non-null child fragments, then, only for request code
 * 109, sorts the requested permissions into granted and denied by their matching index in the
 * results and logs the two counts.
 */
package com.huawei.cit.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.huawei.cbg.phoenix.PhX;

import java.util.ArrayList;
import java.util.List;

public class PxUiBaseFragment extends Fragment
{
    private static final String TAG = "phx:watermark:PxUiBaseFragment";

    private static final int REQUEST_CODE = 109;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults)
    {
        // Child fragments are reached only through this call, so their own permission handling
        // runs for every request code, not just 109.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if(fragments != null && !fragments.isEmpty())
        {
            for(Fragment fragment : fragments)
            {
                if(fragment != null)
                {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
        if(requestCode == REQUEST_CODE)
        {
            List<String> permsGranted = new ArrayList<>();
            List<String> permsDenied = new ArrayList<>();

            // Index i pairs permissions with grantResults; for example, results of granted and
            // denied for two permissions log one granted and one denied.
            for(int i = 0; i < permissions.length; i++)
            {
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    permsGranted.add(permissions[i]);
                }
                else
                {
                    permsDenied.add(permissions[i]);
                }
            }
            PhX.log().i(TAG, "permsGranted " + permsGranted.size());
            PhX.log().i(TAG, "permsDenied " + permsDenied.size());
        }
    }
}
