/*
 * Inherits all cache and network members from BaseCategoryRepository and adds only its own lazily
 * built singleton. That singleton uses the database's baseCategoryDao and is distinct from the
 * other subclasses' instances.
 */
package com.huawei.partner360phone.mvvmApp.data.repository

import com.huawei.partner360library.dao.AppDataBase
import com.huawei.partner360library.dao.BaseCategoryDao

class IndustryRepository(baseCategoryDao: BaseCategoryDao) :BaseCategoryRepository(baseCategoryDao) {

    companion object {
        private var instance: IndustryRepository? = null

        fun getInstance(): IndustryRepository {
            if (instance == null) {
                instance = IndustryRepository(AppDataBase.getDBInstance().baseCategoryDao)
            }
            return instance!!
        }
    }
}
