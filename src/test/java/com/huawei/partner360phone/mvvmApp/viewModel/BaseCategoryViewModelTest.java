/*
 * Builds a BaseCategoryViewModel on a proxy BaseCategoryDao that records every list passed to
 * insertCategorysEntity. It checks that child categories fetched for one category do not join the
 * top-level list as a stored copy. One store is expected from the model's start, and no second one
 * after the child categories arrive. setUp starts LegacyPortal before each test.
 */
package com.huawei.partner360phone.mvvmApp.viewModel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.huawei.partner360library.dao.BaseCategoryDao;
import com.huawei.partner360library.mvvmbean.CategoryDetail;
import com.huawei.partner360library.mvvmbean.NewCategoryInfoEntity;
import com.huawei.partner360phone.activity.LegacyPortal;
import com.huawei.partner360phone.mvvmApp.data.repository.BaseCategoryRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The category pages' model keeps the portal's top-level categories as the stored copy the next
 * start shows first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = LegacyPortal.SANDBOX)
public class BaseCategoryViewModelTest {
    @Before
    public void setUp() throws Exception {
        LegacyPortal.start();
    }

    @Test
    public void childCategoriesAreNotStoredAsTheTopLevelOnes() throws Exception {
        // A concurrent list, since the DAO's calls and the test's reads need not share a thread.
        List<List<CategoryDetail>> stored = new CopyOnWriteArrayList<>();
        BaseCategoryDao dao = (BaseCategoryDao) Proxy.newProxyInstance(BaseCategoryDao.class.getClassLoader(),
                new Class<?>[] {BaseCategoryDao.class}, (proxy, method, args) -> {
                    // Each stored entity's data is recorded; every DAO call returns null.
                    if (method.getName().equals("insertCategorysEntity")) {
                        stored.add(((NewCategoryInfoEntity) args[0]).getData());
                    }
                    return null;
                });
        BaseCategoryViewModel model = new BaseCategoryViewModel(new BaseCategoryRepository(dao));
        // The model's first load stores the top-level categories once.
        LegacyPortal.await(() -> stored.size() == 1);
        // Asks for the child categories of 10001.
        model.getCategoryInfo(false, true, 10001);
        LegacyPortal.await(() -> model.getChildCategoryLiveData().getValue() != null);
        // Gives a wrong second store up to 50 × 20 ms, about one second, to appear; the loop stops
        // early if one does.
        for (int i = 0; i < 50 && stored.size() == 1; i++) {
            Thread.sleep(20);
        }

        // The child list is there and starts with "Retail".
        assertEquals("Retail", model.getChildCategoryLiveData().getValue().get(0).getNameEn());
        // Still a single store, and it holds the top-level list starting with "Industry", not the
        // children.
        assertEquals(1, stored.size());
        assertEquals("Industry", stored.get(0).get(0).getNameEn());
    }
}
