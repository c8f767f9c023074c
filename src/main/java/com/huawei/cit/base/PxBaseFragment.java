package com.huawei.cit.base;

import androidx.fragment.app.Fragment;

/**
 * Base fragment of the CIT widgets' screens.
 */
public class PxBaseFragment extends Fragment {
}
