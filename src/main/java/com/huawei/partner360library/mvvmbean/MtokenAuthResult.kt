package com.huawei.partner360library.mvvmbean

class MtokenAuthResult
