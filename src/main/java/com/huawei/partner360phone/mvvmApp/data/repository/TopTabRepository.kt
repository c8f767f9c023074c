/*
 * Combines a local data source built from the top tab DAO with a RemoteDataSource for network
 * submissions. Each suspend find or insert method passes its argument straight to the matching
 * local call, and submit passes calls to the remote side. A single synchronized instance is built
 * from the app database's top tab DAO.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.hms.framework.network.restclient.Submit
import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.TopTabDao
import com.huawei.partner360library.mvvmbean.NewFolderInfoEntity
import com.huawei.partner360library.mvvmbean.NewResourceInfoByFolderEntity
import com.huawei.partner360library.mvvmbean.ResourceDetailByPersonEntity
import com.huawei.partner360phone.mvvmApp.data.local.TopTabLocalDataSource
import com.huawei.partner360phone.mvvmApp.data.remote.RemoteDataSource

class TopTabRepository(topTabDao: TopTabDao) {

    companion object {

        private var INSTANCE: TopTabRepository? = null

        val instance: TopTabRepository
            /**
             * The getter is synchronized, so threads reading it together on first use get one
             * shared repository rather than separate ones.
             */
            @Synchronized get() {
                if (INSTANCE == null) { INSTANCE = TopTabRepository(AppDataBase.getDBInstance().topTabDao) }
                return INSTANCE!!
            }
    }

    private val localDataSource: TopTabLocalDataSource =
        TopTabLocalDataSource(topTabDao)

    private val remoteDataSource: RemoteDataSource =
        RemoteDataSource()

    /**
     * Forwards the request and both optional callbacks to the remote data source, which runs the
     * submission and reports the outcome through them.
     */
    fun <T> submit(submit: Submit<T>?,
                   onSuccess: ((T) -> Unit)? = null,
                   onError: ((Exception) -> Unit)? = null) {
                       remoteDataSource.submit(submit, onSuccess, onError)
    }


    /**
     * Looks up locally stored resource details for the given person id.
     */
    suspend fun findResourceDetailByPersonEntity(
        personId: String
    ) = localDataSource.findResourceDetailByPersonEntity(personId)

    suspend fun insertResourceDetailByPersonEntity(
        personLog: ResourceDetailByPersonEntity
    ) {
        localDataSource.insertResourceDetailByPersonEntity(personLog)
    }

    /**
     * The folder string is passed to the local lookup exactly as given.
     */
    suspend fun findNewFolderInfo(
        folder: String
    ) = localDataSource.findNewFolderInfo(folder)

    suspend fun insertNewFolderInfoEntity(
        newFolderInfoEntity: NewFolderInfoEntity
    ) {
        localDataSource.insertNewFolderInfoEntity(newFolderInfoEntity)
    }

    /**
     * Despite the method name, the local lookup is keyed by a resource id.
     */
    suspend fun findNewResourceInfoByFolder(
        resourceId: String
    ) = localDataSource.findNewResourceInfoByFolder(resourceId)

    /**
     * Stores the entity through the local data source, so a later findNewResourceInfoByFolder can
     * read it back.
     */
    suspend fun insertNewResourceInfoByFolderEntity(
        resourceEntity: NewResourceInfoByFolderEntity
    ) {
        localDataSource.insertNewResourceInfoByFolderEntity(resourceEntity)
    }

}
