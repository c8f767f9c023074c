/*
 * Declares a module that creates, looks up and removes prepare tasks keyed by a string derived
 * from WmOptions, and lists every current key.
 */
package com.huawei.it.wmruntime.prepare;

import com.huawei.it.wmcore.beans.WmOptions;
import com.huawei.it.wmcore.modulebus.IWmModule;

import java.util.Set;

public interface IWmSandboxPool extends IWmModule {

    WmPrepareTask prepare(WmOptions options);

    WmPrepareTask getTask(String sandboxKey);

    String sandboxKey(WmOptions options);

    boolean remove(String sandboxKey);

    Set<String> getAllKeys();

}
