package com.huawei.cbg.phoenix.login;

import androidx.lifecycle.MutableLiveData;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.PxLiveDataUtils;
import com.huawei.cbg.phoenix.face.network.PxResponseBaseBean;

/**
 * login base.
 * By this base class, other feature classes can have a quick start.
 */
public class PxLoginBase<T> {
    private static final String TAG = "phx:login:PxLoginBase";

    /**
     * login module
     */
    protected static final String MODULE_NAME_LOGIN = "phoenix2bLogin";

    /**
     * login function name
     */
    protected static final String FUNCTION_NAME_GET_SF_INFO = "phoenixGetSfInfo";

    /**
     * login function name
     */
    protected static final String FUNCTION_NAME_AUTO_LOGIN = "phoenixAutoLoginSF";

    /**
     * login function name
     */
    protected static final String FUNCTION_NAME_LOGIN = "phoenixLoginSF";

    /**
     * login function name
     */
    protected static final String FUNCTION_NAME_CONFIRM_SF_INFO = "phoenixConfirmSfInfo";

    /**
     * Create error response pX response base bean.
     *
     * @param cls the cls
     * @return the px response base bean
     */
    public PxResponseBaseBean createErrorResponse(Class<T> cls) {
        try {
            // The class needs an accessible no-argument constructor. Any failure, including a type
            // that is not a PxResponseBaseBean, returns null instead of throwing.
            return (PxResponseBaseBean)cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * set Error Live Data.
     *
     * @param result the result bean
     * @param code the code
     * @param msg the msg
     * @param errorDetail the errorDetail
     * @param clazz the type of result
     */
    public void setErrorLiveData(MutableLiveData<T> result, int code, String msg, String errorDetail,
                                    Class clazz) {
        // clazz is a raw Class, so callers may pass a type other than T, and the cast to T below
        // is unchecked.
        PxResponseBaseBean response = createErrorResponse(clazz);
        if (response == null) {
            // Observers still receive a value (null) when the response type cannot be built, so
            // they are not left waiting.
            setLiveDataValue(result, null);
            PhX.log().e(TAG, "type error, result bean must extends PxResponseBaseBean");
            return;
        }
        response.setErrCode(code);
        response.setErrMsg(msg);
        response.setErrDetail(errorDetail);
        setLiveDataValue(result, (T)response);
    }

    /**
     * set Live Data Data.
     *
     * @param liveData the liveData
     * @param data the bean
     */
    public void setLiveDataValue(MutableLiveData<T> liveData, T data) {
        PxLiveDataUtils.setValue(liveData, data);
    }

}
