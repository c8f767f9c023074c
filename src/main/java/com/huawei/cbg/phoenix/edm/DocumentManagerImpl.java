/*
 * Implements copy, destroy and delete of EDM documents. Each interface method rejects a null
 * callback, then calls the matching static *File method, which queues the work on the shared
 * executor. On the executor, the matching *Task method takes that operation's singleton manager,
 * creates a new task id, and wraps the caller's callback in a network callback bound to that id.
 * It then submits the request and stores the returned Submit in the manager's map under the id.
 * For delete and destroy, the network callback removes that entry when the request fails or gets a
 * response.
 */
package com.huawei.cbg.phoenix.edm;

import android.text.TextUtils;

import com.huawei.cbg.phoenix.PhX;
import com.huawei.cbg.phoenix.edm3.PhxEdmUtils;
import com.huawei.cbg.phoenix.edm3.manager.IPhxEdmManager;
import com.huawei.cbg.phoenix.edm3.manager.bean.PhxEdmManagerRequestBean;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmCopyCallback;
import com.huawei.cbg.phoenix.edm3.manager.callback.IPhxEdmDelAndDesCallback;
import com.huawei.hms.network.httpclient.Submit;

import java.util.LinkedList;

public final class DocumentManagerImpl implements IPhxEdmManager {
    public static final LinkedList<String> pendingTasks = new LinkedList<>();

    public static void copyFile(PhxEdmManagerRequestBean requestBean, IPhxEdmCopyCallback callback) {
        PhX.log().i("phx:edm:PhxEdmDocumentManagerImpl", "execute copy file");
        String taskid = PhxEdmUtils.getNewTaskId("_EDM_U");
        pendingTasks.remove(taskid);
        // The request runs off the calling thread, so copyFile returns at once and the caller
        // learns the outcome only through the callback.
        PhxEdmUtils.getExecutor().execute(() -> copyTask(requestBean, callback));
    }

    public static void destroyFile(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        PhX.log().i("phx:edm:PhxEdmDocumentManagerImpl", "execute destroy file");
        String taskid = PhxEdmUtils.getNewTaskId("_EDM_U");
        pendingTasks.remove(taskid);
        PhxEdmUtils.getExecutor().execute(() -> destroyTask(requestBean, callback));
    }

    public static void deleteFile(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        PhX.log().i("phx:edm:PhxEdmDocumentManagerImpl", "execute delete file");
        String taskid = PhxEdmUtils.getNewTaskId("_EDM_U");
        pendingTasks.remove(taskid);
        PhxEdmUtils.getExecutor().execute(() -> deleteTask(requestBean, callback));
    }

    /**
     * Runs on the executor thread. The callback is checked again because this public static method
     * can be reached without going through copy().
     */
    public static void copyTask(PhxEdmManagerRequestBean requestBean, IPhxEdmCopyCallback callback) {
        EdmCopyManager copyManager = EdmCopyManager.SingletonHolder.instance;
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmCopyTaskManager", "copy callback is null");
            return;
        }

        String taskid = PhxEdmUtils.getNewTaskId("_EDM_P");
        PhX.log().i("phx:edm:PhxEdmCopyTaskManager", "taskId : " + taskid);
        CopyNetworkCallback networkCallback = new CopyNetworkCallback(copyManager, taskid, callback);
        PhX.log().e("phx:edm:PhxEdmCopyNetwork", "execute copy return submit");
        Submit submit = copyManager.copyNetwork.submitRequest(requestBean, networkCallback);
        // The Submit is recorded only under a non-empty id, since every removeTask shown ignores
        // empty ids and such an entry could not be removed.
        if (!TextUtils.isEmpty(taskid)) {
            copyManager.submits.put(taskid, submit);
        }
    }

    /**
     * Same flow as copyTask, but with DeleteTaskManager and DeleteCallback. The id captured in the
     * callback is the same one used as the map key, which is what lets the callback remove the
     * right entry.
     */
    public static void deleteTask(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        DeleteTaskManager deleteManager = DeleteTaskManager.Holder.INSTANCE;
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDeleteTaskManager", "callback is null");
            return;
        }

        String taskid = PhxEdmUtils.getNewTaskId("_EDM_P");
        PhX.log().i("phx:edm:PhxEdmDeleteTaskManager", "taskId is : " + taskid);
        DeleteCallback networkCallback = new DeleteCallback(deleteManager, taskid, callback);
        PhX.log().e("phx:edm:PhxEdmDelelteNetwork", "execute delete return submit");
        Submit submit = deleteManager.deleteNetwork.submitRequest(requestBean, networkCallback);
        if (!TextUtils.isEmpty(taskid)) {
            deleteManager.tasks.put(taskid, submit);
        }
    }

    /**
     * Same flow as deleteTask, but with DestroyTaskManager, whose builder sends the request as a
     * POST carrying an empty JSON body.
     */
    public static void destroyTask(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        DestroyTaskManager destroyTaskManager = DestroyTaskManager.Holder.INSTANCE;
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDestroyTaskManager", "callback is null");
            return;
        }

        String taskid = PhxEdmUtils.getNewTaskId("_EDM_P");
        PhX.log().i("phx:edm:PhxEdmDestroyTaskManager", "taskId is : " + taskid);
        DestroyCallback networkCallback = new DestroyCallback(destroyTaskManager, taskid, callback);
        PhX.log().e("phx:edm:PhxEdmDestroyNetwork", "execute destroy return submit");
        Submit submit = destroyTaskManager.destroyNetwork.submitRequest(requestBean, networkCallback);
        if (!TextUtils.isEmpty(taskid)) {
            destroyTaskManager.tasks.put(taskid, submit);
        }
    }

    @Override
    public void copy(PhxEdmManagerRequestBean requestBean, IPhxEdmCopyCallback callback) {
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDocumentManagerImpl", "callback is null");
            return;
        }
        copyFile(requestBean, callback);
    }

    @Override
    public void destroy(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDocumentManagerImpl", "callback is null");
            return;
        }
        destroyFile(requestBean, callback);
    }

    @Override
    public void delete(PhxEdmManagerRequestBean requestBean, IPhxEdmDelAndDesCallback callback) {
        if (callback == null) {
            PhX.log().e("phx:edm:PhxEdmDocumentManagerImpl", "callback is null");
            return;
        }
        deleteFile(requestBean, callback);
    }
}
