/*
 * Abstract Serializable base that gives subclasses a response code and nullable message and error
 * fields.
 */
package com.huawei.partner360library.mvvmbean

import java.io.Serializable

/**
 * Every parameter has a default (code 0, texts null), so subclasses may pass none.
 */
abstract class BaseBean(
        val code: Int = 0,
        val msgCn: String? = null,
        val msgEn: String? = null,
        val msg : String? = null,
        val errorMessage:String? = null,
        val errorCode:String? = null
): Serializable {

}
