/*
 * Stores a border JSON under the preference key the judge reads and builds a judge chained to the
 * built-in one. It then checks which points come out as China.
 */
package com.huawei.gaia.map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.gaia.map.base.utils.boundary.DefaultBoundaryJudge;
import com.huawei.gaia.map.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server borders, once stored, decide; unusable or missing ones leave it to the built-in judge.
 */
@RunWith(RobolectricTestRunner.class)
public class GaiaBoundaryJudgeTest {
    /**
     * Chains the built-in judge first, then loads the stored borders from preferences.
     */
    private static GaiaBoundaryJudge judge() {
        GaiaBoundaryJudge judge = new GaiaBoundaryJudge();
        judge.setNext(new DefaultBoundaryJudge());
        judge.load();
        return judge;
    }

    @Test
    public void storedServerBordersDecide() {
        GaiaTestSupport.startDomestic();
        // A square around Seoul (lng 126-128, lat 37-38) stands as "China" here.
        SpUtils.put("gaia_boundary", "{\"storeTime\":\"1\",\"china\":[[126,37],[128,37],[128,38],[126,38]],"
                + "\"hongKong\":[],\"macau\":[],\"taiwan\":[]}");
        GaiaBoundaryJudge judge = judge();
        assertTrue(judge.isChina(37.5, 127.0));
        // Beijing lies outside the stored square, so the stored borders, not the built-in ones,
        // gave this answer.
        assertFalse(judge.isChina(39.9, 116.4));
    }

    @Test
    public void badStoredBordersFallBackToBuiltIn() {
        GaiaTestSupport.startDomestic();
        // Truncated JSON, missing its closing brace.
        SpUtils.put("gaia_boundary", "{\"china\":[[1,2]]");
        GaiaBoundaryJudge judge = judge();
        // isLoad is still true after the failed parse, and the answers match the built-in borders:
        // Beijing is in and the stored square's point is out.
        assertTrue(judge.isLoad());
        assertTrue(judge.isChina(39.9, 116.4));
        assertFalse(judge.isChina(37.5, 127.0));
    }
}
